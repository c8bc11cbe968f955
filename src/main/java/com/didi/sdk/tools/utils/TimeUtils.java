package com.didi.sdk.tools.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具
 */
public final class TimeUtils {

    /** 小于该值的时间戳按秒处理 */
    private static final double TIME_THRESHOLD = 100000000000.0;

    private TimeUtils() {
    }

    /**
     * 当前时间，毫秒
     */
    public static long currentTimeMillis() {
        long now = System.currentTimeMillis();
        return now < TIME_THRESHOLD ? now * 1000 : now;
    }

    /**
     * 倒计时格式 mm:ss
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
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
