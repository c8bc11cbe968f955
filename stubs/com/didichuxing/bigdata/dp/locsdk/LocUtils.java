/* Stand-in for the location SDK's utils (outside SDK): its file log and number parsing. */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

public final class LocUtils {
    private LocUtils() {
    }

    public static void log(String msg) {
        LogHelper.INSTANCE.logBamai(msg);
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
