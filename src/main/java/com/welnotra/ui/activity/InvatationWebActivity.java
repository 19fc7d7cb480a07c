/*
 * Shows a web page in a WebView, loaded either from the "url" extra or from inline HTML in the
 * "htmlStr" extra, and intercepts in-page navigation. Links containing "pdf" go to an external
 * viewer, tel: links open the dialer, and links starting with "jfapp" are parsed into an Action;
 * the action "actionInviteFriend" opens a share dialog. On creation it also posts to the
 * invitation-link endpoint and keeps the returned url, title, subtitle and image in fields that
 * the share handlers read when a share button is tapped, so useful share content depends on that
 * response having arrived first. The toolbar back button and the back key both step back through
 * WebView history, and once none is left they clear cookies, cache and history before finishing.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welnotra.base.App;
import com.welnotra.base.WebTopBarActivity;
import com.welnotra.bean.InvatationShare;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.dialog.FXDialog;
import com.welnotra.uitls.AppUtil;
import com.welnotra.uitls.EncodeUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:打开网页用的
 */
public class InvatationWebActivity extends WebTopBarActivity {
    @BindView(R.id.web_goods_detial)
    WebView web_goods_detial;
    @BindView(R.id.rl_process)
    FrameLayout rl_process;

    /**
     * Width and height in pixels of the thumbnail attached to WeChat shares; the loaded image is
     * scaled to 150x150 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private String invatationUrl;//分享的url
    private String invatationTitle;//分享的标题
    private String invatationDescription;//分享的描述
    private String invatationImg;//分享的图片
    /**
     * Parsed invitation-link response; only a code of "1000" copies its data into the four share
     * fields above.
     */
    private InvatationShare mInvatationShare;

    /**
     * Opens the activity with a "url" extra, which getUrl returns and onViewCreated loads.
     */
    public static void start(Context context, String url) {
        Intent intent = AppUtil.createActivityIntent(context, InvatationWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Used when there is no "url" extra: onViewCreated renders this string with loadData as UTF-8
     * HTML.
     */
    public static void starthtmlStr(Context context, String htmlStr) {
        Intent intent = AppUtil.createActivityIntent(context, InvatationWebActivity.class);
        intent.putExtra("htmlStr", htmlStr);
        context.startActivity(intent);
    }

    @Override
    protected int onGetViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The progress overlay stays visible until a title is received or the page finishes, and
        // is shown again on each intercepted navigation.
        rl_process.setVisibility(View.VISIBLE);
        showLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web_goods_detial.canGoBack()) {
                    web_goods_detial.goBack();
                } else {
                    // Cookies, cache and history are cleared only when there is no page to go back
                    // to, that is, when leaving the screen.
                    clearCookie();
                    clearCache();
                    finish();
                    onBackPressed();
                }
            }
        });
        // Asynchronous, so the page starts loading before the share data is back.
        initShareData();
        final WebSettings webSettings = web_goods_detial.getSettings();
        // JavaScript is enabled while DOM storage, app cache and database storage stay off; wide
        // viewport with overview mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小按钮
        webSettings.setSupportZoom(true); // 可以缩放
        webSettings.setDomStorageEnabled(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);

        // A null or empty "url" extra falls back to the "htmlStr" extra.
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            web_goods_detial.loadData(getIntent().getStringExtra("htmlStr"), "text/html", "utf-8");
        } else {
            web_goods_detial.loadUrl(url);
        }
        //设置title
        web_goods_detial.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
                rl_process.setVisibility(View.GONE);
            }
        });
        web_goods_detial.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());
                rl_process.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("拦截到的url", url);
                rl_process.setVisibility(View.VISIBLE);
                if (url.contains("pdf")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    rl_process.setVisibility(View.GONE);
                } else {
                    // Numbers shorter than 7 characters make getTelNum return null and fall
                    // through to processUrl; "tel:110" gives "110", so no dial happens.
                    if (url.contains("tel:")) {
                        String telnum = getTelNum(url);
                        if (telnum != null) {
                            webCall(telnum);
                            return true;
                        }
                    }
                    // Any jfapp action is consumed (true is returned), but only
                    // "actionInviteFriend" does anything; non-jfapp URLs go to the default
                    // handling, and the WebView loads them itself.
                    Action action = processUrl(url);
                    if (action != null) {
                        rl_process.setVisibility(View.GONE);
                        if ("actionInviteFriend".equals(action.action)) {
                            doShare();
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }
        });
    }

    /**
     * 获取邀请好友的分享数据
     */
    private void initShareData() {
        Map<String, String> params = new HashMap<>();
        // userId comes from stored preferences, defaulting to "" when absent.
        params.put("userId", (String) ShareUtil.readData(mContext, "userId", ""));
        params.put("type", "SL");
        HttpUtil.post(TravelApi.INVATATIONLINK)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, leaving the share fields null.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtil.d("邀请好友的数据", response);
                        Gson gson = new Gson();
                        mInvatationShare = gson.fromJson(response, InvatationShare.class);
                        if ("1000".equals(mInvatationShare.getCode())) {
                            invatationUrl = mInvatationShare.getData().getUrl();
                            invatationTitle = mInvatationShare.getData().getTitle();
                            invatationDescription = mInvatationShare.getData().getSubtitle();
                            invatationImg = mInvatationShare.getData().getImgUrl();
                        }
                    }
                });
    }

    /**
     * Expects "jfapp::<action>::<url-encoded JSON>" split on "::"; for
     * "jfapp::actionInviteFriend::%7B%7D" the parts are "jfapp", "actionInviteFriend" and
     * "%7B%7D", decoded to "{}". Parts after the third are ignored, fewer than three give null,
     * and text that fails to decode is used as it is.
     */
    private Action processUrl(String url) {
        Action action = null;
        if (!TextUtils.isEmpty(url) && url.startsWith("jfapp")) {
            String[] arr = url.split("::");
            if (arr != null && arr.length >= 3) {
                String at = arr[1];//Action
                String json;
                try {
                    json = URLDecoder.decode(arr[2], "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    json = arr[2];
                }
                action = new Action(at, json);
                LogUtil.d(action.toString());
            }
        }

        return action;
    }

    /**
     * An action name plus its JSON payload; json stays null when the payload is not a valid JSON
     * object.
     */
    static class Action {
        String action;
        JSONObject json;

        public Action(String action, String json) {
            this.action = action;
            try {
                this.json = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns null when there is no payload or the key is missing, since getString throws for
         * an absent key.
         */
        public String getValue(String key) {
            if (json != null) {
                try {
                    return json.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "Action{" +
                    "action='" + action + '\'' +
                    ", json=" + json +
                    '}';
        }
    }

    /**
     * 获取指定参数值
     *
     * @param url  传入的url完整路径
     * @param name 需要获取的参数值
     * @return
     */
    public static String getValueByName(String url, String name) {
        // Everything up to the first "&" is dropped, so the first query parameter is never
        // searched; with no "&", indexOf gives -1 and the whole URL is searched. For
        // "a?x=1&id=5&uid=7" and name "id" the pairs are "id=5" and "uid=7", and "5" is returned.
        // Matching is by substring, so the first pair merely containing the name wins, and "" is
        // returned when none matches.
        String result = "";
        int index = url.indexOf("&");
        String[] keyValue = url.substring(index + 1).split("&");//先取得所有参数值
        for (String pair : keyValue) {
            if (pair.contains(name)) {//是否包含需要的参数，如果有
                result = pair.replace(name + "=", "");//去掉参数名，取得value
                break;
            }
        }
        return result;
    }

    /**
     * Takes the text after the first colon: "tel:12345678" gives "12345678" (8 characters, kept),
     * while anything under 7 characters gives null.
     */
    public static String getTelNum(String url) {
        int index = url.indexOf(":");
        String telnum = url.substring(index + 1, url.length());
        if (telnum.length() < 7) {
            telnum = null;
        }
        return telnum;
    }

    /**
     * May return null when the activity was started with starthtmlStr.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * 获取分享需要用到的链接地址
     *
     * @param url   原始的url地址
     * @return
     */
    private String getShareFixedUrl(String url) {
        // Replaces the last character with "0", e.g. "...share=1" becomes "...share=0"; an empty
        // string throws.
        return url.substring(0, url.length() - 1) + "0";
    }

    /**
     * 处理返回键的事件，返回上一个浏览记录。
     *
     * @param keyCode 返回键
     * @param event   键盘监听事件实例
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && web_goods_detial.canGoBack()) {
            web_goods_detial.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearCookie();
            clearCache();
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    public void webCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        rl_process.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void clearCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the app's WebView cookie store, not only this page's.
        cookieManager.removeAllCookie();
    }

    public void clearCache() {
        // Passing true also deletes the disk cache files.
        web_goods_detial.clearCache(true);
        web_goods_detial.clearHistory();
    }

    /**
     * 分享
     */
    public void doShare() {
        final FXDialog fxDialog = new FXDialog(this, R.style.sharedialog);
        fxDialog.setQqhyOnclickLisetner(new FXDialog.QqhyOnclickLisetner() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", invatationTitle);
                params.putString("summary", invatationDescription);
                params.putString("targetUrl", invatationUrl);
                params.putString("imageUrl", invatationImg);
                App.mTencent.shareToQQ(InvatationWebActivity.this, params, new BaseUiListener());
                fxDialog.dismiss();
            }
        });
        fxDialog.setQqkjOnclickLisetner(new FXDialog.QqkjOnclickLisetner() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", invatationTitle);
                params.putString("summary", invatationDescription);
                params.putString("targetUrl", invatationUrl);
                // The Qzone share takes a list of image URLs rather than a single one.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(invatationImg);
                params.putStringArrayList("imageUrl", imageUrls);
                params.putInt("cflag", 1);
                App.mTencent.shareToQzone(InvatationWebActivity.this, params, new BaseUiListener());
                fxDialog.dismiss();
            }
        });
        fxDialog.setWxhyOnclickLisetner(new FXDialog.WxhyOnclickLisetner() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = invatationUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = invatationTitle;
                msg.description = invatationDescription;
                // The dialog closes at once, but the WeChat request is only sent from
                // onResourceReady, after the image has loaded.
                Glide.with(mContext)
                        .load(invatationImg)//设置url
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                                if (thumbBmp != null) {
                                    msg.thumbData = EncodeUtil.bitmapToBytes(thumbBmp, 30);
                                }
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                // WXSceneSession sends to a chat, whereas the timeline handler
                                // below uses WXSceneTimeline with the same message.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                App.mIWXAPI.sendReq(req);
                            }
                        });
                fxDialog.dismiss();
            }
        });
        fxDialog.setPyqOnclickLisetner(new FXDialog.PyqOnclickLisetner() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = invatationUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = invatationTitle;
                msg.description = invatationDescription;
                Glide.with(mContext)
                        .load(invatationImg)//设置url
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                                if (thumbBmp != null) {
                                    msg.thumbData = EncodeUtil.bitmapToBytes(thumbBmp, 30);
                                }
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                App.mIWXAPI.sendReq(req);
                            }
                        });
                fxDialog.dismiss();
            }
        });
        fxDialog.show();
    }

    /**
     * QQ分享回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the Tencent SDK so the share listener gets its callback; the
        // superclass is not called.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    private String buildTransaction(final String type) {
        // The type followed by the current time in milliseconds, e.g. "webpage" plus the
        // timestamp, gives each request a distinct transaction id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
