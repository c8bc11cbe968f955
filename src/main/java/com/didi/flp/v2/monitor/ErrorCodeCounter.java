package com.didi.flp.v2.monitor;

/**
 * ESKF 错误码计数：0 正常，1 IMU时间跳变，2 IMU未固定，3 滤波检查失败
 */
public class ErrorCodeCounter {
    public static final int[] counts = new int[4];
    public static long lastResetTime = 0L;

    public static synchronized boolean hasNonZeroCount() {
        for (int count : counts) {
            if (count != 0) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void clearCounts() {
        for (int i = 0; i < counts.length; i++) {
            counts[i] = 0;
        }
    }
}
