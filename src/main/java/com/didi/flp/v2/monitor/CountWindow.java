/*
 * Holds a shared static array of four event counters, an enabled flag and a reset timestamp.
 * Callers ask whether any counter is positive and zero the array.
 */
package com.didi.flp.v2.monitor;

import java.util.Arrays;

/**
 * @description: 统计窗口，对事件计数
 */
public class CountWindow {
    public static final long WINDOW_MS = 15 * 60 * 1000;
    public static int[] counts = new int[4];
    public static boolean enabled = false;
    public static long lastResetTime = 0;

    /**
     * Returns false when the array is null or when every entry is zero or negative.
     */
    public static boolean hasNonZeroCount() {
        if (counts != null) {
            for (int i = 0; i < counts.length; i++) {
                if (counts[i] > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearCounts() {
        Arrays.fill(counts, 0);
    }
}
