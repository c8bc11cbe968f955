package com.didi.nav.sdk.common.utils;

/**
 * Guidance events of the navigation page, sent through NavStatistics.
 */
public class NavTrackUtils {

    public static void trackNaviStatus(Object... values) {
        NavStatistics.track("map_nav_navi_status", values);
    }

    public static void trackLightStatus(Object... values) {
        NavStatistics.track("map_nav_light_status", values);
    }

    public static void trackArriveEvent(Object... values) {
        NavStatistics.track("map_nav_arrive_event", values);
    }

    public static void trackCrossingShow(Object... values) {
        NavStatistics.track("map_nav_crossing_sw", values);
    }

    public static void trackLiveView(Object... values) {
        NavStatistics.track("map_nav_live_view", values);
    }

    public static void trackCurrentIndex(Object... values) {
        NavStatistics.track("map_nav_current_index", values);
    }

    public static void trackLaneStat(Object... values) {
        NavStatistics.track("map_nav_lane_stat", values);
    }

    public static void trackArrive(Object... values) {
        NavStatistics.track("map_nav_arrive", values);
    }

    public static void trackParallel(Object... values) {
        NavStatistics.track("map_nav_parallel_road", values);
    }

    public static void trackParallelBubble(Object... values) {
        NavStatistics.track("map_nav_parallel_bubble", values);
    }

    public static void trackTipText(Object... values) {
        NavStatistics.track("map_nav_tip_text", values);
    }

    public static void trackNoParkShow(Object... values) {
        NavStatistics.track("map_nav_no_park_sw", values);
    }

    public static void trackNoParkHide(Object... values) {
        NavStatistics.track("map_nav_no_park_hide", values);
    }

    public static void trackAccident(Object... values) {
        NavStatistics.track("map_nav_accident_sw", values);
    }

    public static void trackAccidentWithExtra(Object... values) {
        NavStatistics.track("map_nav_accident_extra_sw", values);
    }

    public static void trackStreetViewShow(Object... values) {
        NavStatistics.track("map_nav_street_view_sw", values);
    }
}
