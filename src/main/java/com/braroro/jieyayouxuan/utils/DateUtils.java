/*
 * Parses and reformats date strings with SimpleDateFormat, using yyyy-MM-dd HH:mm:ss as the input
 * pattern for the conversion helpers. Every parse goes through String2Date, which turns any
 * failure into null. Callers then fall back to 0 or to the unchanged input string.
 * getTimeFormatText shows times less than a day old as Chinese relative phrases and older ones in
 * the caller's format.
 */
package com.braroro.jieyayouxuan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static long getLocalTimestamp() {
        return System.currentTimeMillis();
    }

    /** 解析失败（含null）返回0 */
    public static long transferStringDateToLong(String format, String date) {
        // The format comes first here but second in String2Date.
        Date d = String2Date(date, format);
        return d == null ? 0 : d.getTime();
    }

    /** 解析失败（含null）返回null */
    public static Date String2Date(String date, String format) {
        try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads.
            return new SimpleDateFormat(format).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /** yyyy-MM-dd HH:mm:ss -> MM-dd HH:mm */
    public static String getDateNoYearss(String date) {
        return convert(date, "MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd HH:mm */
    public static String getDateNoss(String date) {
        return convert(date, "yyyy-MM-dd HH:mm");
    }

    private static String convert(String date, String format) {
        Date d = String2Date(date, FULL);
        // Unparseable input comes back unchanged rather than as null.
        return d == null ? date : new SimpleDateFormat(format).format(d);
    }

    /** 一天以内显示相对时间，更早的按format显示 */
    public static String getTimeFormatText(String date, String format) {
        Date d = String2Date(date, FULL);
        if (d == null) {
            return date;
        }
        // Future times give a negative difference, also take this branch and end up as 刚刚.
        if (System.currentTimeMillis() - d.getTime() < 24 * 3600000L) {
            return getTimeFormatText(d);
        }
        return new SimpleDateFormat(format).format(d);
    }

    public static String getTimeFormatText(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        // Months are fixed 30-day spans and years 365 days. Each test is strictly greater-than, so
        // exactly 60000 ms still reads 刚刚, and 90 minutes gives 1小时前 by integer division.
        long minute = 60000L, hour = 60 * minute, day = 24 * hour, month = 30 * day, year = 365 * day;
        if (diff > year) {
            return diff / year + "年前";
        }
        if (diff > month) {
            return diff / month + "个月前";
        }
        if (diff > day) {
            return diff / day + "天前";
        }
        if (diff > hour) {
            return diff / hour + "小时前";
        }
        if (diff > minute) {
            return diff / minute + "分钟前";
        }
        return "刚刚";
    }
}
