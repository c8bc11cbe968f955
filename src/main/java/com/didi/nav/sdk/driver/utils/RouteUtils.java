package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * Destinations the send-off treats apart, listed by POI id (and, when asked, by name) in Apollo params: those
 * within the arrival range where the navigation need not open ("map_driver_sendoff_poi_range"), and those where
 * the built-in navigation is blocked ("map_driver_sendoff_poi_block"), each a comma-separated "pois" param.
 */
public final class RouteUtils {
    private static final String TOGGLE_RANGE = "map_driver_sendoff_poi_range";
    private static final String TOGGLE_BLOCK = "map_driver_sendoff_poi_block";

    private RouteUtils() {
    }

    public static boolean isWithinRange(Context context, String poiId, String name, boolean matchName) {
        return isListed(TOGGLE_RANGE, poiId, name, matchName);
    }

    public static boolean isBlocked(Context context, String poiId, String name, boolean matchName) {
        return isListed(TOGGLE_BLOCK, poiId, name, matchName);
    }

    private static boolean isListed(String toggleName, String poiId, String name, boolean matchName) {
        Toggle toggle = Apollo.getToggle(toggleName);
        if (!toggle.allow() || toggle.getExperiment() == null) {
            return false;
        }
        String pois = toggle.getExperiment().getParam("pois", "");
        if (TextUtils.isEmpty(pois)) {
            return false;
        }
        for (String poi : pois.split(",")) {
            String p = poi.trim();
            if (p.isEmpty()) {
                continue;
            }
            if (p.equals(poiId) || (matchName && p.equals(name))) {
                return true;
            }
        }
        return false;
    }
}
