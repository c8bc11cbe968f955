/*
 * Stand-in for the DiDi dfbasesdk (outside code): the SDK's log, to Logcat; debug lines only while debug is on (UtilsInitializer).
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "dfbasesdk";
    private static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String message) {
        d(TAG, message);
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void printError(Throwable throwable) {
        logException(throwable);
    }
}
