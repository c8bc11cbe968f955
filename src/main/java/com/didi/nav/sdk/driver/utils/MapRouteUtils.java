package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.nav.sdk.common.utils.NavLog;

/**
 * Lays the order page's map out: the room it keeps free under the order card, and its traffic layer.
 */
public final class MapRouteUtils {
    private static final String TAG = "MapRouteUtils";

    private MapRouteUtils() {
    }

    /**
     * @param bottomPadding    the room (px) the map keeps free at its bottom
     * @param tag              who asks, for the log
     * @param keepRouteVisible the order's route stays drawn
     * @param showTraffic      the traffic layer is shown
     */
    public static void updateMap(Context context, DidiMap map, int bottomPadding, String tag,
                                 boolean keepRouteVisible, boolean showTraffic) {
        NavLog.log(TAG, tag + " updateMap bottom:" + bottomPadding + ", keepRoute:" + keepRouteVisible
                + ", traffic:" + showTraffic);
        if (map == null) {
            return;
        }
        map.setPadding(0, 0, 0, bottomPadding);
        map.setTrafficEnabled(showTraffic);
    }
}
