// Stand-in for the Tencent QQ open SDK com.tencent.tauth (not served by any registry): sharing to
// QQ/Qzone is not rebuilt; a share is logged, kept in lastShare and answered with onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

    private static final String TAG = "Tencent";

    /**
     * 最近一次交给shareToQQ/shareToQzone的参数
     */
    public static Bundle lastShare;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        Log.i(TAG, target + " appId=" + appId + " title=" + params.getString("title")
                + " summary=" + params.getString("summary") + " targetUrl=" + params.getString("targetUrl")
                + " imageUrl=" + params.get("imageUrl"));
        lastShare = params;
        listener.onComplete(params);
    }

    /**
     * 分享结果已在share时回调，这里没有要交回的结果
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
