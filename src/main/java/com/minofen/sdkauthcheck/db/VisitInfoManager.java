/*
 * Counts license checks per device per calendar day in the Realm store, so AuthHelper can allow up
 * to three immediate successes a day before callers must wait for the server. isValideToday reads
 * and increments the count in one transaction. getVisitTimes only reads it, and AuthHelper uses
 * that value to decide whether a late server result still reaches the listener.
 */
package com.minofen.sdkauthcheck.db;

import android.app.Activity;
import android.content.Context;

import com.minofen.sdkauthcheck.model.VisitInfo;
import com.minofen.sdkauthcheck.util.DateUtil;
import com.minofen.security.ZASecurity;

import io.realm.Realm;

public class VisitInfoManager {

    private static VisitInfoManager mInstance;
    private Realm dbHelper;
    private String deviceID;
    private Activity mActivity;

    private VisitInfoManager(Context context) {
        deviceID = ZASecurity.getDeviceId(context);
        dbHelper = DBHelper.getInstance(context);
    }

    public static VisitInfoManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VisitInfoManager(context);
        }
        return mInstance;
    }

    /**
     * Writes the given count with today's date as the start, which restarts the day window.
     */
    public void setVisitTimes(int times) {

        VisitInfo item = new VisitInfo();

        item.setVisitTimes(times);
        item.setStartTime(DateUtil.getDate());
        item.setDeviceId(deviceID);

        dbHelper.beginTransaction();
        dbHelper.insertOrUpdate(item);
        dbHelper.commitTransaction();
    }

    /**
     * Removes every VisitInfo row, for all device ids.
     */
    public void clearVisitinfo() {
        dbHelper.beginTransaction();
        dbHelper.delete(VisitInfo.class);
        dbHelper.commitTransaction();
    }

    public int getVisitTimes() {
        VisitInfo vInfo = dbHelper.where(VisitInfo.class).equalTo("deviceId", deviceID).findFirst();

        int times = 0;

        if (vInfo != null) {
            times = vInfo.getVisitTimes();
        }

        return times;
    }

    /**
     * Example on a single date: successive calls store counts 1, 2 and 3 and return true. The
     * fourth call stores 4 and returns false, as does every later call that day while the count
     * keeps rising. The first call on a new date resets the count to 1 and returns true.
     */
    public boolean isValideToday() {
        boolean isValide = true;
        int visitTimeAtDay = 0;
        // The transaction opens before the read, so the read, increment and write form one unit.
        // It is committed on every path.
        dbHelper.beginTransaction();

        VisitInfo vInfo = dbHelper.where(VisitInfo.class).equalTo("deviceId", deviceID).findFirst();

        if (vInfo == null) {
            vInfo = new VisitInfo();
            vInfo.setDeviceId(deviceID);
            vInfo.setVisitTimes(1);
            vInfo.setStartTime(DateUtil.getDate());
            dbHelper.insertOrUpdate(vInfo);
        } else {
            visitTimeAtDay = vInfo.getVisitTimes();
            String date = vInfo.getStartTime();
            String nowDate = DateUtil.getDate();
            // Days are compared as strings, so a new day is whatever makes DateUtil.getDate return
            // a different value.
            if (nowDate.equals(date)) {
                ++visitTimeAtDay;
                if (visitTimeAtDay > 3) {
                    isValide = false;
                }
                vInfo.setVisitTimes(visitTimeAtDay);
            } else {
                vInfo.setVisitTimes(1);
                vInfo.setStartTime(nowDate);
            }
            dbHelper.insertOrUpdate(vInfo);
        }

        dbHelper.commitTransaction();

        return isValide;
    }

}
