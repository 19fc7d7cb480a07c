/*
 * Shows a coupon page in a WebView and turns links the page follows into app actions. The page URL
 * is built from the stored userId with type=1. shouldOverrideUrlLoading sends pdf links to an
 * external viewer and tel: links to the dialer. jfapp links go through processUrl into an Action,
 * whose name picks a result to return or a screen to open. The rl_process spinner is shown at
 * start and on each intercepted link, and hidden when a title arrives, a page finishes or an
 * action is handled. Leaving by the back button or back key clears cookies, cache and history.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.welnotra.base.WebTopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.uitls.AppUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponWebActivity extends WebTopBarActivity {

    @BindView(R.id.web_goods_detial)
    WebView web_goods_detial;
    @BindView(R.id.rl_process)
    FrameLayout rl_process;

    public static void start(Context context, String url) {
        Intent intent = AppUtil.createActivityIntent(context, CouponWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void starthtmlStr(Context context, String htmlStr) {
        Intent intent = AppUtil.createActivityIntent(context, CouponWebActivity.class);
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
        //展示加载条
        rl_process.setVisibility(View.VISIBLE);
        showLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-bar back button first walks back through page history. Only when none is
                // left does it clear cookies and cache and close the screen.
                if (web_goods_detial.canGoBack()) { 
                    web_goods_detial.goBack(); //后退
                } else {
                    clearCookie();
                    clearCache();
                    finish();
                    onBackPressed();
                }
            }
        });
        WebSettings webSettings = web_goods_detial.getSettings();
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持DOM storage API（使用WebSettings类启用和禁用DOM storage API。 默认为false）
        webSettings.setDomStorageEnabled(false);//默认false

        //是否将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕宽度显示
        webSettings.setLoadWithOverviewMode(true);
        //是否启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        //是否支持缩放，默认true
        webSettings.setSupportZoom(true);

        webSettings.setDomStorageEnabled(false);//默认false
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        //设置web页面的字符编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // With a stored userId of 42 the request is COUPONINFO?userId=42&type=1, and a missing
        // userId leaves that value empty.
        String url = TravelApi.COUPONINFO + "?userId=" + ShareUtil.readData(mContext, "userId", "") + "&type=1";

        if (TextUtils.isEmpty(url)) {
            web_goods_detial.loadDataWithBaseURL("", getIntent().getStringExtra("htmlStr"), "text/html", "UTF-8", "");
        }
        web_goods_detial.loadUrl(url);
        // Either client may hide the spinner: the chrome client on receiving a title, the view
        // client when loading finishes. Each also copies the page title to the bar.
        web_goods_detial.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                setTitle(title);
                rl_process.setVisibility(View.GONE);
            }

        });


        web_goods_detial.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                setTitle(view.getTitle());
                rl_process.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView wv, String url) {
                //拦截前端发来的url，进行业务处理
                LogUtil.d("拦截到的url", url);
                // The spinner is shown for every intercepted link. Branches that consume the link
                // hide it again, while links handed back to the WebView rely on onPageFinished.
                rl_process.setVisibility(View.VISIBLE);

                // This is a plain substring test, so any URL containing pdf anywhere opens in an
                // external viewer and is not loaded here.
                if (url.contains("pdf")) {

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    rl_process.setVisibility(View.GONE);
                    return true;

                } else if (url.contains("tel:")) {
                    // For tel:12345678 this yields 12345678. A number shorter than seven
                    // characters gives null, so the link falls through to processUrl, which
                    // returns null because it does not start with jfapp, and the WebView receives
                    // it.
                    String telnum = getTelNum(url);
                    if (telnum != null) {
                        webCall(telnum);
                        return true;
                    }
                }
                Action action = processUrl(url);
                if (action != null) {
                    rl_process.setVisibility(View.GONE);
                    // discountAmount and couponIds go back to the caller with result code 2.
                    // Either value is null if the JSON lacked it or failed to parse.
                    if ("actionClipCoupon".equals(action.action)) {
                        Intent intent = new Intent();
                        intent.putExtra("discountAmount", action.getValue("discountAmount"));
                        intent.putExtra("couponIds", action.getValue("couponIds"));
                        CouponWebActivity.this.setResult(2, intent);
                        CouponWebActivity.this.finish();
                    } else if ("actionBack".equals(action.action)) {
                        // 返回首页
                        startActivity(MainActivity.class);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(wv, url);
                }
                // Every jfapp link is consumed here, including action names with no branch above,
                // which only hide the spinner.
                return true;
            }
        });
    }

    /**
     * 解析形如 jfapp::动作::json 的url
     */
    private Action processUrl(String url) {
        Action action = null;
        if (TextUtils.isEmpty(url) || !url.startsWith("jfapp")) {
            return null;
        }

        // For jfapp::actionBack::%7B%7D the split gives three parts: action actionBack and encoded
        // JSON decoded to {}. Fewer than three parts returns null, and text after a third :: is
        // dropped.
        String[] arr = url.split("::");
        if (arr == null || arr.length < 3) {
            return null;
        }
        String actionString = arr[1];

        String json;
        try {
            // A malformed percent sequence makes decode throw, and the undecoded text is parsed
            // instead.
            json = URLDecoder.decode(arr[2], "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            json = arr[2];
        }
        action = new Action(actionString, json);
        LogUtil.d(action.toString());
        return action;
    }


    /**
     * Scans only the segments after the first &, so the first parameter is never examined. For
     * a?x=1&type=2&userId=5 and name userId it returns 5. With no &, the whole URL is scanned, and
     * no match returns an empty string.
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("&");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }


    /**
     * Takes everything after the first colon and returns null when fewer than seven characters
     * remain.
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
     * Pairs an action name with its parsed JSON. Invalid JSON leaves json null, so getValue then
     * returns null for every key instead of throwing.
     */
    static class Action {

        String action;
        JSONObject json;

        public Action(String action, String json) {
            super();
            this.action = action;
            try {
                this.json = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getValue(String key) {
            String value = null;

            if (json != null) {
                try {
                    value = json.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return value;
        }

        @Override
        public String toString() {
            return "Action{" +
                    "action='" + action + '\'' +
                    ", json=" + json +
                    '}';
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the top-bar button. With page history the key goes back and is consumed. Without
        // history it clears cookies and cache, finishes, and still passes the key to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_goods_detial.canGoBack()) { // 表示按返回键 时的操作

            web_goods_detial.goBack(); // 后退
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearCookie();
            clearCache();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Opens the dialer with the number filled in rather than placing the call, and hides the
     * spinner raised for the intercepted link.
     */
    public void webCall(String phone) {
        rl_process.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 清除cookie
     */
    @SuppressWarnings("deprecation")
    private void clearCookie() {
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        web_goods_detial.clearCache(true);

        web_goods_detial.clearHistory();
    }
}
