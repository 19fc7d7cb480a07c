/*
 * Displays either a remote URL or an HTML string in a WebView, with an optional back button and
 * share button in the top bar. The static start methods put extras on the intent, and the
 * protected getters read them back. onViewCreated configures the WebView, loads the content and
 * installs both clients. shouldOverrideUrlLoading sends PDF links to an external viewer and tel
 * links to the dialer. It parses "jfapp" links through processUrl into an Action, which opens the
 * login or order screens. doShare offers QQ, Qzone, WeChat chat and WeChat Moments targets, all
 * built from the same title, image and share URL extras, and the login handoff writes these into
 * static fields on App.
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
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.App;
import com.welnotra.base.WebTopBarActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.dialog.FXDialog;
import com.welnotra.ui.dialog.RegRedPacketDialog;
import com.welnotra.uitls.AppUtil;
import com.welnotra.uitls.EncodeUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.UserUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllWebActivity extends WebTopBarActivity {

    /**
     * The WebView and the progress overlay are assigned by AllWebActivity_ViewBinding. The overlay
     * is shown while loading and hidden when a title arrives, when a page finishes, or when a link
     * is handled here instead of loaded.
     */
    @BindView(R.id.web_goods_detial)
    WebView web_goods_detial;
    @BindView(R.id.rl_process)
    FrameLayout rl_process;

    /**
     * imgleft and imgright choose whether the back button and the share button appear; when the
     * extras are absent, both default to true.
     */
    public static void start(Context context, String url, boolean imgleft, boolean imgright) {
        Intent starter = AppUtil.createActivityIntent(context, AllWebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("imgLeft", imgleft);
        starter.putExtra("imgRight", imgright);
        context.startActivity(starter);
    }

    /**
     * The HTML string is used only when no "url" extra is present, because onViewCreated checks
     * the URL first.
     */
    public static void startHtmlStr(Context context, String htmlStr, boolean imgleft, boolean imgright) {
        Intent starter = AppUtil.createActivityIntent(context, AllWebActivity.class);
        starter.putExtra("htmlStr", htmlStr);
        starter.putExtra("imgLeft", imgleft);
        starter.putExtra("imgRight", imgright);
        context.startActivity(starter);
    }

    /**
     * The title and image are read later by every share target, and by the login handoff for
     * "actionPay".
     */
    public static void startShare(Context context, String url, String shareTitle, String shareImg, boolean imgleft, boolean imgright) {
        Intent starter = AppUtil.createActivityIntent(context, AllWebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("shareTitle", shareTitle);
        starter.putExtra("shareImg", shareImg);
        starter.putExtra("imgLeft", imgleft);
        starter.putExtra("imgRight", imgright);
        context.startActivity(starter);
    }

    /**
     * Skips everything up to and including the first '&', so the first query parameter after '?'
     * is never searched. It then returns the first '&'-separated segment that contains name, with
     * "name=" removed, or "" when none matches. Example: "a?x=1&id=5&b=2" with "id" gives
     * "id=5&b=2", then "5". Matching uses contains, so a segment whose key merely includes name
     * also matches.
     */
    public static String getValueByName(String url, String name) {
        String theRequest = "";
        int startindex = url.indexOf("&");
        String otherargs = url.substring(startindex + 1);
        String[] splits = otherargs.split("&");
        for (int i = 0; i < splits.length; i++) {
            if (splits[i].contains(name)) {
                String thisone = splits[i];
                theRequest = thisone.replace(name + "=", "");
                break;
            }
        }
        return theRequest;
    }

    /**
     * Takes the text after the first ':' and treats anything shorter than 7 characters as no
     * number. Example: "tel:12345" yields "12345", which has length 5, so the result is null.
     */
    public static String getTelNum(String url) {
        int index = url.indexOf(":");
        String telnum = url.substring(index + 1, url.length());
        if (telnum.length() < 7) {
            telnum = null;
        }
        return telnum;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the page becomes visible again, so the share-login marker set before
        // opening the login screen is cleared on return.
        App.isShareWebLogin = "false";
    }


    @Override
    protected int onGetViewId() {
        return R.layout.activity_web;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        rl_process.setVisibility(View.VISIBLE);

        // May show a modal dialog over the page before anything loads.
        checkShowRegRedPacket();
        if (getImgLeft()) {
            this.showLeftBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back steps through the web history first; only when there is no history does
                    // it wipe cookies and cache and close the activity.
                    if (web_goods_detial.canGoBack()) {
                        web_goods_detial.goBack();
                    } else {
                        clearCookie();
                        clearCache();
                        AllWebActivity.this.finish();
                        AllWebActivity.this.onBackPressed();
                    }
                }
            });
        }


        if (getImgRight()) {
            showRightShareImg(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "detail_share_click");
                    doShare();
                }
            });
        }

        // JavaScript is enabled for page scripts, while DOM storage, app cache and database
        // storage are off. The wide viewport and overview mode scale the page to the screen width.
        WebSettings webSettings = web_goods_detial.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setDomStorageEnabled(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // The URL takes priority over the HTML string; when both are empty, nothing is loaded.
        if (!TextUtils.isEmpty(getUrl())) {
            web_goods_detial.loadUrl(getUrl());
        } else if (!TextUtils.isEmpty(gethtmlStr())) {
            // An empty base URL and history URL are passed with the HTML.
            web_goods_detial.loadDataWithBaseURL("", gethtmlStr(), "text/html", "UTF-8", "");
        }

        //设置Title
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
                LogUtil.d("页面结束时的url", url);
                setTitle(view.getTitle());
                rl_process.setVisibility(View.GONE);
            }

            // The checks run in order and use substring tests. A URL containing "actionPayBack"
            // opens the order screen and finishes this activity, but still falls through to the
            // checks below. Any URL containing "pdf" anywhere is handed to an external viewer.
            // Returning true stops the WebView from loading the URL; only unrecognised URLs go to
            // super.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("拦截到的url", url);
                // Shown for every intercepted navigation; the branches that don't load the URL
                // hide it again.
                rl_process.setVisibility(View.VISIBLE);
                if (url.contains("actionPayBack")) {
                    startActivity(TravelOrderActivity.class);
                    finish();
                }
                if (url.contains("pdf")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    rl_process.setVisibility(View.GONE);
                } else if (url.contains("tel:") && getTelNum(url) != null) {
                    webCall(getTelNum(url));
                } else {
                    Action action = processUrl(url);
                    // Any parsed "jfapp" link is consumed, even one whose action name matches
                    // neither branch below.
                    if (action != null) {
                        rl_process.setVisibility(View.GONE);
                        if ("actionPay".equals(action.action)) {
                            // When logged out, the current URL, share title and share image are
                            // copied into static App fields, the share-login flag is set, and the
                            // phone input screen opens.
                            if (!UserUtil.isLogin(mContext)) {
                                App.isShareWebLogin = "true";
                                App.shareUrl = getUrl();

                                //需要给分享链接赋初始值
                                App.shareTitle = getShareTitle();
                                App.shareImg = getShareImg();
                                startActivity(InputPhoneActivity.class);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), SubmitOrderActivity.class);
                                // action.json is null when the link's parameters were not valid
                                // JSON; String.valueOf then passes the text "null".
                                intent.putExtra("actionPay", String.valueOf(action.json));
                                startActivity(intent);
                            }
                        } else if ("actionBack".equals(action.action)) {
                            startActivity(MainActivity.class);
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

    }

    /**
     * Accepts only URLs that start with "jfapp" and have at least three "::"-separated parts. Part
     * 1 is the action name, and part 2 is URL-decoded as UTF-8 into JSON text. If decoding fails,
     * the raw part is used; parts after index 2 are ignored. Example:
     * "jfapp::actionPay::%7B%22id%22%3A1%7D" gives the action "actionPay" with the JSON {"id":1}.
     */
    private Action processUrl(String url) {
        Action action = null;
        if (!TextUtils.isEmpty(url) && url.startsWith("jfapp")) {
            String[] arr = url.split("::");
            if (arr != null && arr.length >= 3) {
                String json;
                try {
                    json = URLDecoder.decode(arr[2], "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    json = arr[2];
                }
                action = new Action(arr[1], json);
                LogUtil.d(action.toString());
            }
        }
        return action;
    }


    /**
     * Each getter reads the launching intent, so a value is null when the start method used did
     * not pass it.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String gethtmlStr() {
        return getIntent().getStringExtra("htmlStr");
    }

    protected String getShareTitle() {
        return getIntent().getStringExtra("shareTitle");
    }

    protected String getShareImg() {
        return getIntent().getStringExtra("shareImg");
    }

    /**
     * Defaults to true, so the button is shown unless the caller passed false.
     */
    protected boolean getImgLeft() {
        return getIntent().getBooleanExtra("imgLeft", true);
    }

    protected boolean getImgRight() {
        return getIntent().getBooleanExtra("imgRight", true);
    }

    /**
     * Rewrites every "terminalType=2" in the page URL to "terminalType=0" for shared links; for
     * example, "p?id=3&terminalType=2" becomes "p?id=3&terminalType=0". A null URL returns null.
     */
    protected String getShareUrl() {
        if (getUrl() != null && getUrl().contains("terminalType=2")) {
            return getUrl().replace("terminalType=2", "terminalType=0");
        } else {
            return getUrl();
        }
    }

    /**
     * The hardware back key mirrors the top-bar back button. After finishing, the event still goes
     * to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_goods_detial.canGoBack()) {
            web_goods_detial.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearCookie();
            clearCache();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user must place the call.
     */
    public void webCall(final String number) {
        rl_process.setVisibility(View.GONE);
        Intent intent =
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void clearCookie() {
        // Removes every cookie in the app's WebView cookie store, not only this page's.
        CookieManager.getInstance().removeAllCookie();
    }

    public void clearCache() {
        // Passing true also deletes cached disk files; the history is cleared too, so canGoBack
        // becomes false.
        web_goods_detial.clearCache(true);
        web_goods_detial.clearHistory();
    }

    /**
     * 分享
     */
    public void doShare() {
        // Each target reads the share values at click time and dismisses the dialog right after
        // starting its share.
        final FXDialog fxDialog = new FXDialog(AllWebActivity.this, R.style.sharedialog);
        //分享至qq好友
        fxDialog.setQqhyOnclickLisetner(new FXDialog.QqhyOnclickLisetner() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "detail_qqFriends_click");
                final Bundle params = new Bundle();
                // QQ takes the image as a single URL string, while Qzone below needs it wrapped in
                // a list.
                params.putInt("req_type", 1);
                params.putString("title", getShareTitle());
                params.putString("summary", "无限精彩，尽在分期游");
                params.putString("targetUrl", getShareUrl());
                params.putString("imageUrl", getShareImg());
                App.mTencent.shareToQQ(AllWebActivity.this, params, new BaseUiListener());
                fxDialog.dismiss();
            }
        });
        fxDialog.setQqkjOnclickLisetner(new FXDialog.QqkjOnclickLisetner() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "detail_qqZone_click");
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", getShareTitle());
                params.putString("summary", "无限精彩，尽在分期游");
                params.putString("targetUrl", getShareUrl());
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.add(getShareImg());
                params.putStringArrayList("imageUrl", imgs);
                params.putInt("cflag", 1);
                App.mTencent.shareToQzone(AllWebActivity.this, params, new BaseUiListener());
                fxDialog.dismiss();
            }
        });

        //发送内容到微信:
        fxDialog.setWxhyOnclickLisetner(new FXDialog.WxhyOnclickLisetner() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "detail_wechatFriends_click");
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = getShareUrl();
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = getShareTitle(); // 标题
                msg.description = "无限精彩，尽在分期游"; // 描述内容

                // The thumbnail is loaded asynchronously, and the WeChat request is sent only from
                // onResourceReady, so if the image never loads, nothing is sent. The dialog is
                // dismissed straight away, before the image arrives.
                Glide.with(mContext).load(getShareImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Scales the image to a THUMB_SIZE square and stores the encoded bytes as
                        // the message thumbnail.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                        if (thumbBmp != null) {
                            msg.thumbData = EncodeUtil.bitmapToBytes(thumbBmp, 30);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneSession sends to a chat, whereas the Moments handler below uses
                        // WXSceneTimeline with an otherwise identical request.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        //发送到会话分享
                        App.mIWXAPI.sendReq(req);
                    }
                });
                fxDialog.dismiss();
            }
        });

        //发到朋友圈:
        fxDialog.setPyqOnclickLisetner(new FXDialog.PyqOnclickLisetner() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "detail_wechatCircle_click");
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = getShareUrl();
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = getShareTitle(); // 标题
                msg.description = "无限精彩，尽在分期游"; // 描述

                Glide.with(mContext).load(getShareImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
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
                        //发送到朋友圈
                        App.mIWXAPI.sendReq(req);
                    }
                });
                fxDialog.dismiss();
            }
        });
        fxDialog.show();

    }


    // 检查是否弹出注册红包
    private void checkShowRegRedPacket() {
        // The dialog shows while App.HdRegFlag is "0". It cannot be dismissed by touching outside
        // it or by the back key, so only its cancel button closes it. That button sets the flag to
        // "1", which stops the dialog reappearing while the flag keeps that value.
        if ("0".equals(App.HdRegFlag)) {
            final RegRedPacketDialog mRegRedPacketDialog = new RegRedPacketDialog(mContext, R.style.redpacketdialog);
            mRegRedPacketDialog.setCanceledOnTouchOutside(false);
            mRegRedPacketDialog.setCancelable(false);
            mRegRedPacketDialog.setCancelOnclickListener(new RegRedPacketDialog.CancelOnclickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "activity_redgive_click");
                    App.HdRegFlag = "1";
                    mRegRedPacketDialog.dismiss();
                }
            });
            mRegRedPacketDialog.show();

        }

    }


    /**
     * QQ share
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the Tencent SDK so it can finish its share flow; super
        // is not called.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    private String buildTransaction(final String type) {
        // Makes a transaction id from the type followed by the current time in milliseconds, such
        // as "webpage" plus the millisecond digits; a null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Holds a parsed "jfapp" action name and its JSON parameters; json stays null when the
     * parameters are not valid JSON.
     */
    static class Action {
        String action;
        JSONObject json;

        public Action(String action, String params) {
            this.action = action;
            try {
                json = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns null when there is no JSON or when the key is missing.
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
     * Side length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
}
