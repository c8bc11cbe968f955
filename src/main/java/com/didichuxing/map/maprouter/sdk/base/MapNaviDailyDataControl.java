package com.didichuxing.map.maprouter.sdk.base;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the navigation's daily data collection is on (the Apollo toggle "map_navi_daily_data_collection"). */
public class MapNaviDailyDataControl {
    private MapNaviDailyDataControl() {
    }

    public static boolean isOpenCollection() {
        return Apollo.getToggle("map_navi_daily_data_collection").allow();
    }
}
