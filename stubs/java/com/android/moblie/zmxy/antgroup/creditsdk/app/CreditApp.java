// Stand-in for the Zhima (Ant) credit SDK com.android.moblie.zmxy.antgroup.creditsdk.app (not served
// by any registry): the Zhima authorisation screen is not rebuilt; authenticate logs the call and,
// as a user who agreed would, hands the params and sign it was given to the listener's onComplete
// (Bundle keys "params" and "sign").
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class CreditApp {

    private static final String TAG = "CreditApp";

    private static CreditApp instance;

    private final Context context;

    private CreditApp(Context context) {
        this.context = context;
    }

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new CreditApp(context);
        }
        return instance;
    }

    public void authenticate(Activity activity, String appId, String subAppId, String params, String sign,
                             Map<String, String> extParams, ICreditListener listener) {
        Log.i(TAG, "authenticate appId=" + appId + " subAppId=" + subAppId + " params=" + params
                + " sign=" + sign + " extParams=" + extParams);
        Bundle result = new Bundle();
        result.putString("params", params);
        result.putString("sign", sign);
        listener.onComplete(result);
    }

    /**
     * authenticate已直接回调结果，这里没有要交回的结果
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
