package com.didi.nav.sdk.common.utils;

/**
 * Log entry of the navigation pages under the name these callers use; writes through {@link NavLog}.
 */
public class NavLogUtils extends NavLog {
    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }
}
