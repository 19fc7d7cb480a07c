// Stand-in for the WeChat SDK com.tencent.mm.sdk (not served by any registry): makes the IWXAPI
// stand-in (WXApiImpl).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(appId);
    }
}
