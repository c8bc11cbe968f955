package com.didi.nav.sdk.common.utils;

/**
 * Page events of the navigation page, sent through NavStatistics.
 */
public class EventTrackUtil {

    public static void trackEvent(String eventId, Object... values) {
        NavStatistics.track(eventId, values);
    }

    public static void trackPageExit(Object... values) {
        NavStatistics.track("map_nav_page_exit", values);
    }

    public static void trackAction(Object... values) {
        NavStatistics.track("map_nav_action", values);
    }

    public static void trackRetry(Object... values) {
        NavStatistics.track("map_nav_retry_ck", values);
    }
}
