package com.didi.nav.sdk.common.utils;

import android.content.Context;

/**
 * Events the navigation view logs by name, sent through NavStatistics.
 */
public class EventTracker {

    public static void trackEvent(Context context, String event) {
        NavStatistics.track(event);
    }
}
