package com.didichuxing.map.maprouter.sdk.base;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the navigation's daily data collection is on for this driver (its Apollo toggle). */
public final class MapNaviDailyDataControl {
    private static final String TOGGLE = "map_navi_daily_data_collection";

    private MapNaviDailyDataControl() {
    }

    public static boolean isOpenCollection() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
