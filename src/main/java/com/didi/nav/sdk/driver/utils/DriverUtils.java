package com.didi.nav.sdk.driver.utils;

import android.content.Context;

/** Holds the application context the driver navigation's utilities work with, set when an order page starts. */
public final class DriverUtils {
    private static Context appContext;

    private DriverUtils() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
