package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The navigation page's saved settings.
 */
public class NavPreferences {
    private static final String NAME = "nav_sdk_preferences";
    private static final String KEY_TOUCH_TO_CLOSE_GUIDE_TIMES = "nav_touch_to_close_guide_times";
    private static NavPreferences instance;
    private final SharedPreferences sp;

    private NavPreferences(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized NavPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new NavPreferences(context);
        }
        return instance;
    }

    public int getNavTouchToCloseGuideTimes() {
        return sp.getInt(KEY_TOUCH_TO_CLOSE_GUIDE_TIMES, 0);
    }

    public void setNavTouchToCloseGuideTimes(int times) {
        sp.edit().putInt(KEY_TOUCH_TO_CLOSE_GUIDE_TIMES, times).apply();
    }
}
