/*
 * Handles application start-up and app-wide state. onCreate installs one OkHttp client, with
 * 10-second connect and read timeouts and a host-rewriting interceptor, as the shared OkHttpUtils
 * client. It then creates the QQ and WeChat API handles and registers a lifecycle callback that
 * shows the gesture lock when the app returns to the foreground. The public static fields are
 * mutable values shared across screens.
 */
package com.welnotra.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welnotra.net.TravelApi;
import com.welnotra.ui.activity.ShowGestureLockActivity;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 全局状态
 */
public class App extends Application {

    /**
     * System property with the base URL (e.g. http://127.0.0.1:8089) that requests for
     * TravelApi.NET's host are sent to instead. Unset, requests go out unchanged.
     */
    public static final String SERVER_PROPERTY = "travelfinance.server";

    public static final String QQ_APP_ID = "1105838123";
    public static final String WX_APP_ID = "wxd6b7a6f1e3c2b1a0";

    public static String MainPosition = "0";//MainActivity 显示的tab 0首页 1活动 2我的
    public static String HdRegFlag = "1";//注册红包 0未领取
    public static String isShareWebLogin = "false";
    public static String shareUrl;
    public static String shareTitle;
    public static String shareImg;
    public static boolean isOpen = true;//回到前台时是否需要手势解锁
    public static int versionCount = 0;
    public static int redPacketCount = 0;
    public static String wheretofq = "";

    public static Tencent mTencent;
    public static IWXAPI mIWXAPI;

    /**
     * Set only in onCreate, so getContext returns null if it is called before the application is
     * created.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ServerInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);
        mTencent = Tencent.createInstance(QQ_APP_ID, mContext);
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        mIWXAPI.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Rises on each start and falls on each stop. Switching activities keeps it above zero
            // because Android starts the next activity before stopping the previous one.
            private int started;//已启动（在前台）的Activity数

            // started++ is the leftmost operand, so the count rises on every start even when a
            // later condition fails. It is zero only on the return from background: after every
            // activity has stopped the count is 0, the check runs, and the count becomes 1. The
            // stored ShareUtil flag defaults to false and is cast to Boolean. Excluding
            // ShowGestureLockActivity keeps the lock screen from launching itself.
            @Override
            public void onActivityStarted(Activity activity) {
                //回到前台：已登录且开启了手势密码时先解锁
                if (started++ == 0 && isOpen && UserUtil.isLogin(activity)
                        && (Boolean) ShareUtil.readData(activity, "true", false)
                        && !(activity instanceof ShowGestureLockActivity)) {
                    activity.startActivity(new Intent(activity, ShowGestureLockActivity.class));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Sends requests for TravelApi.NET's host to the server named by SERVER_PROPERTY.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            // The property is read on every request, so setting or clearing it takes effect on the
            // next call. Only requests whose host matches TravelApi.NET's host are rewritten.
            if (!TextUtils.isEmpty(server)
                    && request.url().host().equals(HttpUrl.get(TravelApi.NET).host())) {
                HttpUrl base = HttpUrl.get(server);
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
