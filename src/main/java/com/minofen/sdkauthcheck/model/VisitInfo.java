/*
 * Realm record, one per device by primary key, of how many visits were counted since the date held
 * in startTime.
 */
package com.minofen.sdkauthcheck.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 设备当天的访问记录
 */

public class VisitInfo extends RealmObject {

    @PrimaryKey
    private String deviceId;

    private int visitTimes;

    // 开始计数的日期，DateUtil.getDate() 的格式
    private String startTime;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getVisitTimes() {
        return visitTimes;
    }

    /**
     * On an object managed by Realm, these setters must run inside a write transaction.
     */
    public void setVisitTimes(int visitTimes) {
        this.visitTimes = visitTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
