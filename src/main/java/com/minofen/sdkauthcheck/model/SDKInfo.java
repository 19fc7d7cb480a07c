/*
 * Collects the auth request parameters through setters and turns them into JSON with Gson, using
 * each field name as the JSON key.
 */
package com.minofen.sdkauthcheck.model;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 鉴权请求参数
 */

public class SDKInfo {

    private String appId;

    private int sdkVersion;

    private String sdkId;

    private Map<String, String> deviceInfo;

    private int visitRecord;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSDKVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSDKId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setDeviceInfo(Map<String, String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setVisitRecord(int visitRecord) {
        this.visitRecord = visitRecord;
    }

    /**
     * Gson leaves out null fields by default, so an unset appId, sdkId or deviceInfo is absent
     * from the JSON, while unset ints appear as 0.
     */
    public String objToJsonString() {
        return new Gson().toJson(this);
    }
}
