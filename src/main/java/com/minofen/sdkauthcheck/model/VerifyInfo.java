/*
 * Realm record of whether one device has passed the auth check. deviceID is the primary key, so
 * each device has at most one row, and verified starts false.
 */
package com.minofen.sdkauthcheck.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 设备鉴权状态
 */

public class VerifyInfo extends RealmObject {

    @PrimaryKey
    private String deviceID;

    private boolean verified;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
