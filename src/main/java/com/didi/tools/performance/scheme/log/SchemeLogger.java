package com.didi.tools.performance.scheme.log;

import android.util.Log;

/**
 * Log of the speed-monitor scheme (which pages and launches are measured).
 */
public class SchemeLogger {
    private static final SchemeLogger INSTANCE = new SchemeLogger();

    public static SchemeLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.d("SpeedMonitor", tag + msg);
    }
}
