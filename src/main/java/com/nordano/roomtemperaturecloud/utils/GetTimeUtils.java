/*
 * Turns strings of epoch milliseconds into display text. Four date/time patterns share one
 * formatter, and a duration is split into minutes and seconds.
 */
package com.nordano.roomtemperaturecloud.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把毫秒数的字符串转为显示的时间
 */
public class GetTimeUtils {

    /**
     * A string that does not parse, including null or "", yields "--" instead of an exception.
     * Formatting uses the device's default time zone and locale.
     */
    private static String format(String pattern, String millis) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    /** yyyy-MM-dd HH:mm */
    public static String gettimeNoSecond(String millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** HH:mm */
    public static String getHourTime(String millis) {
        return format("HH:mm", millis);
    }

    /** HH:mm:ss */
    public static String getHourTime2Millisecond(String millis) {
        return format("HH:mm:ss", millis);
    }

    /** MM-dd */
    public static String getTimeToDay(String millis) {
        return format("MM-dd", millis);
    }

    /** 时长, 如 75000 为 "1分15秒", 8000 为 "8秒" */
    public static String getMinuteAndsecond(String millis) {
        // Unlike format, a bad string throws NumberFormatException here. Leftover milliseconds are
        // dropped. For example, 125999 gives 125 s, which is at least 60, so the result is "2分5秒".
        // 60000 gives "1分0秒".
        long seconds = Long.parseLong(millis) / 1000;
        return seconds >= 60 ? (seconds / 60) + "分" + (seconds % 60) + "秒" : seconds + "秒";
    }
}
