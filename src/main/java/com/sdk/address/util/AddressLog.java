package com.sdk.address.util;

import android.util.Log;

/**
 * 地址SDK的日志
 */
public final class AddressLog {
    private static final String PREFIX = "Address_";

    private AddressLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }
}
