/*
 * Stand-in for the DiDi dfbasesdk (outside code): measures how long a detection took, from creation or the last stop() to stop().
 */
package com.didichuxing.dfbasesdk.utils;

import android.os.SystemClock;

public class TimingTracker {
    private static final TimingTracker INSTANCE = new TimingTracker();

    private long startTime = SystemClock.elapsedRealtime();

    public static TimingTracker getInstance() {
        return INSTANCE;
    }

    /** Returns the milliseconds since the start and starts again. */
    public synchronized long stop() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - startTime;
        startTime = now;
        LogUtils.log("timing: " + elapsed + " ms");
        return elapsed;
    }
}
