/*
 * Process-wide static holder for the SDK id and version the caller supplies. Until the setters
 * run, the id is null and the version is 0.
 */
package com.minofen.sdkauthcheck.util;

/**
 * 调用方传入的 SDK 信息
 */

public class Constants {

    private static String sdkId;

    private static int sdkVersion;

    public static void setSDKID(String id) {
        sdkId = id;
    }

    public static String getSDKID() {
        return sdkId;
    }

    public static void setSDKVersion(int version) {
        sdkVersion = version;
    }

    public static int getSDKVersion() {
        return sdkVersion;
    }
}
