package com.work.bike.widget.picker;

import com.work.bike.data.TimeBean;

import java.util.Calendar;

public class TimePickerUtils {

    /**
     * This month: year, 1-based month, its first second and its last second (epoch seconds, the
     * device's time zone).
     */
    public static TimeBean getCurrentTimeData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.MONTH, 1);
        long end = calendar.getTimeInMillis() / 1000 - 1;
        return new TimeBean(year, month, start, end);
    }
}
