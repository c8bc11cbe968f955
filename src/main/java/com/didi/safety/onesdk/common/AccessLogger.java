/*
 * Static logging helpers that send debug and exception output through LogUtils and info and error
 * output straight to android.util.Log; each overload without a tag uses the AccessSecurity tag.
 */
package com.didi.safety.onesdk.common;

import android.util.Log;

import com.didichuxing.dfbasesdk.utils.LogUtils;

public class AccessLogger {
    private static final String TAG = "AccessSecurity";

    private AccessLogger() {
        // 私有构造函数，防止实例化
    }

    // Debug log
    public static void logDebug(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public static void logDebug(String message) {
        logDebug(TAG, message);
    }

    // Info log
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String message) {
        logInfo(TAG, message);
    }

    // Error log
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String message) {
        logError(TAG, message);
    }

    public static void logError(String message, Throwable throwable) {
        logError(TAG, message, throwable);
    }

    // Exception log
    public static void logException(Throwable throwable) {
        // Only the throwable is passed on, with no tag or message, so this path is not tied to the
        // AccessSecurity tag.
        LogUtils.logException(throwable);
    }
}
