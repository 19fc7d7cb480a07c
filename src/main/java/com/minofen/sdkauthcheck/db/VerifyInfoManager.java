/*
 * Keeps a per-device verified flag in the Realm store, keyed by the id from
 * ZASecurity.getDeviceId. AuthHelper reads the flag to pick its path and rewrites it after every
 * server answer.
 */
package com.minofen.sdkauthcheck.db;

import android.content.Context;

import com.minofen.sdkauthcheck.model.VerifyInfo;
import com.minofen.security.ZASecurity;

import io.realm.Realm;

public class VerifyInfoManager {

    private static VerifyInfoManager mInstance;
    private Realm dbHelper;
    private String deviceID;

    VerifyInfo verifyInfo;

    private VerifyInfoManager(Context context) {
        deviceID = ZASecurity.getDeviceId(context);

        dbHelper = DBHelper.getInstance(context);
    }

    /**
     * The first caller's context fixes the device id and the Realm instance for the life of the
     * process.
     */
    public static VerifyInfoManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VerifyInfoManager(context);
        }

        return mInstance;
    }

    public void createOrUpdate(VerifyInfo verifyInfo) {
        dbHelper.beginTransaction();
        dbHelper.insertOrUpdate(verifyInfo);
        dbHelper.commitTransaction();
    }


    private VerifyInfo getVerifyById() {
        return dbHelper.where(VerifyInfo.class).equalTo("deviceID", deviceID).findFirst();
    }

    /**
     * A device with no record counts as not verified.
     */
    public boolean isVerify() {
        boolean isVerify = false;
        VerifyInfo info = getVerifyById();

        if (info != null) {
            isVerify = info.isVerified();
        }
        return isVerify;
    }

    /**
     * Deletes every VerifyInfo row, not only this device's row.
     */
    public void clearVerify() {
        dbHelper.beginTransaction();
        dbHelper.delete(VerifyInfo.class);
        dbHelper.commitTransaction();
    }

    /**
     * Builds a new record with the flag set for this device id and writes it through
     * insertOrUpdate.
     */
    public void setVerified() {
        VerifyInfo verifyInfo = new VerifyInfo();
        verifyInfo.setVerified(true);
        verifyInfo.setDeviceID(deviceID);
        createOrUpdate(verifyInfo);
    }
}
