package com.welnotra.credit;

import android.app.Activity;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;

import java.util.Map;

/**
 * 芝麻信用授权：把服务端下发的appId、params、sign交给芝麻信用SDK，结果经listener回到宿主activity
 */
public class CreditAuthHelper {

    /**
     * @param activity  宿主activity
     * @param appId     芝麻应用id
     * @param params    服务端加密好的业务参数
     * @param sign      params的签名
     * @param extParams 需要传递给sdk的参数列表
     * @param listener  授权结果回调
     */
    public static void creditAuth(Activity activity, String appId, String params, String sign,
                                  Map<String, String> extParams, ICreditListener listener) {
        CreditApp creditApp = CreditApp.getOrCreateInstance(activity.getApplicationContext());
        creditApp.authenticate(activity, appId, null, params, sign, extParams, listener);
    }
}
