package com.example.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * @param millis  epoch milliseconds
     * @param pattern SimpleDateFormat pattern, e.g. "yyyy-MM-dd"
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @param seconds epoch seconds (the server's integral create_time)
     * @return "yyyy-MM-dd HH:mm:ss" in the device's time zone
     */
    public static String millis2StringSec(long seconds) {
        return millis2String(seconds * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @param seconds a duration in seconds
     * @return "HH:mm:ss", two digits each, hours past 99 in full; e.g. 3723 gives "01:02:03"
     */
    public static String formatIntToTimeStr(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }
}
