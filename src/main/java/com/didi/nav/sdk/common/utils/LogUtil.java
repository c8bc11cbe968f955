package com.didi.nav.sdk.common.utils;

/**
 * Log entry of the navigation pages under the name these callers use; writes through {@link NavLog}.
 */
public class LogUtil extends NavLog {
    public static void logWarning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void fi(String tag, String msg) {
        info(tag, msg);
    }
}
