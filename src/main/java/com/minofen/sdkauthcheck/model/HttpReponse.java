/*
 * Maps the auth server's JSON reply with Gson and reports success only when the return code equals
 * AuthManger.ZA_DETECT_SUCCESS.
 */
package com.minofen.sdkauthcheck.model;

import com.google.gson.Gson;
import com.minofen.sdkauthcheck.AuthManger;

/**
 * 鉴权服务器的返回
 */

public class HttpReponse {

    // 没有读到服务器的返回时（HTTP 状态不是 200）按网络错误处理
    private int returnCode = AuthManger.ZA_NET_ERROR;

    private String returnMsg = "";

    /**
     * Returns a new object and leaves this one untouched. Gson runs the field initializers, so
     * keys missing from the JSON keep the network-error code and an empty message.
     */
    public HttpReponse jsonToObj(String json) {
        return new Gson().fromJson(json, HttpReponse.class);
    }

    public boolean isSuccess() {
        return returnCode == AuthManger.ZA_DETECT_SUCCESS;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
