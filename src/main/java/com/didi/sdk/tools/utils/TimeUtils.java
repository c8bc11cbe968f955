package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 当前时间，毫秒
     */
    public static long currentTimeMillis() {
        return TimeUtil.currentTimeMillis();
    }

    /**
     * 倒计时格式 mm:ss
     */
    public static String formatTime(long millis) {
        return TimeUtil.getFormattedCountdown(Math.max(millis, 0));
    }

    /**
     * 当前时区相对 UTC 的偏移，单位分钟，如 "480"
     */
    public static String getCurrentTimeZone() {
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        return String.valueOf(offset / (60 * 1000));
    }

    /**
     * 时间间隔（毫秒）不小于 0
     */
    public static long normalizeInterval(long intervalMillis) {
        return Math.max(intervalMillis, 0L);
    }
}
