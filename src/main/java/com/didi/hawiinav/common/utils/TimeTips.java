package com.didi.hawiinav.common.utils;

import android.os.SystemClock;

import java.util.Calendar;

/**
 * 红绿灯倒计时用的当天时间：有 NTP 校时结果时按校时时间（NTP_TIME 在开机时长 NTP_BOOST_TIME 时取得）推算，
 * 否则用系统时间
 */
public class TimeTips {

    public static volatile long NTP_TIME = 0;

    public static volatile long NTP_BOOST_TIME = 0;

    public static boolean isNtpAvailable() {
        return NTP_TIME > 0;
    }

    /**
     * 当天已过的秒数（本地时区）
     */
    public int getSecondsOfDay() {
        long now = isNtpAvailable()
                ? NTP_TIME + SystemClock.elapsedRealtime() - NTP_BOOST_TIME
                : System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600
                + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND);
    }
}
