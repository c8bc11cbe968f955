package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.driver.voice.DriverNavigationManagerHolder;

/** The driver's navigation session state shared by the order pages. */
public final class DriverStateUtils {

    private DriverStateUtils() {
    }

    /** The order page is released: the session forgets its navigation, touch and activity. */
    public static void reset(Context context) {
        DriverNavigationManagerHolder.get().clear();
    }
}
