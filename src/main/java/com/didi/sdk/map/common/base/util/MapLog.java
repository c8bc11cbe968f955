package com.didi.sdk.map.common.base.util;

import com.didi.sdk.business.api.AppLogger;

/**
 * Log of the map's point selection.
 */
public final class MapLog {
    private MapLog() {
    }

    public static void log(String tag, String msg) {
        AppLogger.getInstance().log(tag, msg);
    }
}
