package com.sdk.poibase;

import android.util.Log;

/**
 * 地址SDK基础库的日志
 */
public final class PoiBaseLog {
    private static final String PREFIX = "PoiBase_";

    private PoiBaseLog() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(PREFIX + tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }
}
