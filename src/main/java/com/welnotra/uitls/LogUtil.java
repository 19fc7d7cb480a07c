/*
 * d(msg) forwards to d(tag, msg) with the fixed tag, and that overload is the only place the DEBUG
 * flag is checked.
 */
package com.welnotra.uitls;

import android.util.Log;

import com.welnotra.travelfinance.BuildConfig;

/**
 * 日志工具，只在DEBUG包中输出，消息为null时输出"null"
 */
public class LogUtil {
    private static final String TAG = "travelfinance";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
