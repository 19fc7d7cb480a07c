package com.minofen.sdkauthcheck.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * @return 今天的日期，如 2017-03-08
     */
    public static String getDate() {
        // A new formatter per call avoids sharing a SimpleDateFormat between threads. The date
        // follows the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
