package com.minofen.sdkauthcheck.core;

/**
 * 鉴权结果回调
 */

public interface ICheckSDKListener {

    /**
     * @param code "0" 成功，"1" SDK 错误，"4" 网络错误
     * @param msg  说明
     */
    void onGetCheckResult(String code, String msg);
}
