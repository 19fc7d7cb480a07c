// Stand-in for the WeChat SDK com.tencent.mm.sdk (not served by any registry): sharing to WeChat is
// not rebuilt; sendReq logs the request and keeps it in lastReq.
package com.tencent.mm.sdk.openapi;

import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXApiImpl implements IWXAPI {

    private static final String TAG = "WXApi";

    public final String appId;
    /**
     * registerApp登记的appId
     */
    public String registeredAppId;
    /**
     * 最近一次交给sendReq的请求
     */
    public BaseReq lastReq;

    WXApiImpl(String appId) {
        this.appId = appId;
    }

    /**
     * Always true, recording the id only; the WeChat SDK registers it with the installed WeChat
     * app.
     */
    @Override
    public boolean registerApp(String appId) {
        Log.i(TAG, "registerApp " + appId);
        registeredAppId = appId;
        return true;
    }

    /**
     * Always true, with no checkArgs test as the WeChat SDK makes.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        StringBuilder log = new StringBuilder("sendReq transaction=").append(req.transaction);
        if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Req sendReq = (SendMessageToWX.Req) req;
            log.append(" scene=").append(sendReq.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session");
            log.append(" title=").append(sendReq.message.title)
                    .append(" description=").append(sendReq.message.description)
                    .append(" thumbBytes=").append(sendReq.message.thumbData == null ? 0 : sendReq.message.thumbData.length);
            if (sendReq.message.mediaObject instanceof WXWebpageObject) {
                log.append(" url=").append(((WXWebpageObject) sendReq.message.mediaObject).webpageUrl);
            }
        }
        Log.i(TAG, log.toString());
        lastReq = req;
        return true;
    }
}
