/*
 * Turns epoch seconds into a date string and a Chinese weekday name, multiplying by 1000 for the
 * millisecond APIs.
 */
package com.app.gift.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times are epoch seconds. */
public class DateUtil {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, where Sunday is 1; for example, Monday is 2, which
     * gives index 1, 星期一.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** "yyyy-MM-dd"; the timeline header drops the year. */
    public static String formatDate(long seconds) {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }

    /** "星期一" .. "星期日" */
    public static String getWeekOfDate(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
