/*
 * Static helpers that gather the values an auth request needs: network state, the app's package
 * name, the SDK id from Constants, a device description map and today's visit count from
 * VisitInfoManager.
 */
package com.minofen.sdkauthcheck.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.minofen.sdkauthcheck.db.VisitInfoManager;

import java.util.HashMap;
import java.util.Map;

public class Util {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvaliable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case read as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 接入 SDK 的应用，以包名区分
     */
    public static String getAppID(Activity activity) {
        return activity.getPackageName();
    }

    public static String getSDKID() {
        return Constants.getSDKID();
    }

    public static Map<String, String> getDeviceInfo(Activity activity, String deviceId) {
        Map<String, String> info = new HashMap<String, String>();
        // Keys are fixed strings, so a reader of this map must use exactly deviceId, brand, model
        // and osVersion.
        info.put("deviceId", deviceId);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        return info;
    }

    /**
     * 当天的访问次数
     */
    public static int getVisitRecord(Activity activity) {
        return VisitInfoManager.getInstance(activity).getVisitTimes();
    }
}
