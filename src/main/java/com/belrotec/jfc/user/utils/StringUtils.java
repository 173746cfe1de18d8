/*
 * Input checks plus lenient number and time formatting for text values, each returning a fallback
 * rather than throwing.
 */
package com.belrotec.jfc.user.utils;

import android.content.Context;

import com.sd.core.utils.NToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Millisecond units used by friendlyTime.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * True, with msg toasted, when str is null or empty.
     */
    public static boolean isEmpty(String str, Context context, String msg) {
        if (isEmpty(str)) {
            NToast.shortToast(context, msg);
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9.
     */
    public static boolean isMobile(String str) {
        // matches requires the whole string to fit, so spaces or a country prefix make it fail.
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    /**
     * 0 when str is not an integer.
     */
    public static int toInt(String str) {
        return NumberUtils.toInt(str, 0);
    }

    /**
     * 0 when str is not a number.
     */
    public static double toDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as 刚刚, N分钟前, N小时前, N天前 (under a week) or the date; text that
     * is not such a time is returned as it is.
     */
    public static String friendlyTime(String sdate) {
        Date time;
        try {
            // A null or differently shaped sdate ends in the catch.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(sdate);
        } catch (Exception e) {
            return sdate;
        }
        long diff = System.currentTimeMillis() - time.getTime();
        // A time in the future gives a negative diff and shows as 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Integer division floors, so 90 minutes shows 1小时前 and 6 days 23 hours shows 6天前.
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // From seven days on, only the date is shown, without the time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }
}
