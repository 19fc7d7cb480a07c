/*
 * Returns a device identifier: the system ANDROID_ID when it is non-empty, otherwise a random UUID
 * kept in private preferences and reused on later calls.
 */
package com.minofen.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识
 */

public class ZASecurity {

    private static final String PREFS_NAME = "za_security";
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * 本机的 ANDROID_ID；取不到时生成一个并保存，以后一直用它
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // Fallback path. The UUID lives in the app's data, so clearing that data makes the next
        // call create a new one.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }
}
