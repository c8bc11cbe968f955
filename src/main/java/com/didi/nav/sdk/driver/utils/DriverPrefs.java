package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The driver navigation's own preferences, in the app's SharedPreferences. */
public class DriverPrefs {
    private static final String PREFS = "nav_driver_prefs";

    private final SharedPreferences prefs;

    public DriverPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
