/*
 * Reads device details from system services and Build fields. Each getter turns a missing service
 * or a null value into the fallback. The MAC and IMEI getters also catch SecurityException, which
 * the platform throws when the app lacks the permission those reads need.
 */
package com.welnotra.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 手机设备信息，取不到的值返回""
 */
public class PhoneUtils {

    /**
     * 设备Mac地址
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                // The address comes from the current Wi-Fi connection info; a null service, info
                // or address falls through to the fallback below.
                if (info != null && info.getMacAddress() != null) {
                    return info.getMacAddress();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备IMEI
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneImei(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            // A null manager or a null device id skips the return and ends in the fallback.
            if (tm != null && tm.getDeviceId() != null) {
                return tm.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand(Context context) {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getPhoneTelModel(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * 手机卡运营商（PLMN: MCC+MNC）
     */
    public static String getPhonePlmn(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        if (tm != null && tm.getSimOperator() != null) {
            // The result is whatever getSimOperator reports, passed through unless it is null.
            return tm.getSimOperator();
        }
        return "";
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        // The service is taken from the application context, so the returned manager is not tied
        // to an activity's lifetime.
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
