/* Stand-in for the driving-safety tracker SDK (outside SDK): its log, written to android.util.Log. */
package com.didichuxing.tracklib.utils;

import android.util.Log;

public final class TrackLog {
    private static final String TAG = "TrackLib";

    private TrackLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
