/*
 * Stopwatch that measures milliseconds of uptime since construction or the last reset; time spent
 * in deep sleep is not counted.
 */
package com.didi.hawaii.utils;

import android.os.SystemClock;

public class EasyCost {
    private long startTime;

    public EasyCost() {
        startTime = SystemClock.uptimeMillis();
    }

    public long cost() {
        return SystemClock.uptimeMillis() - startTime;
    }

    public void reset() {
        startTime = SystemClock.uptimeMillis();
    }
}
