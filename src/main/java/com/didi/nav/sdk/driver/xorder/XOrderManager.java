package com.didi.nav.sdk.driver.xorder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The driver's choice of navigation for orders: the app that navigates ("local" for the built-in navigation, else
 * a third-party navigation app's package), whether that choice is on, and whether navigation starts by itself.
 * Kept in the driver's navigation settings.
 */
public class XOrderManager {
    static final String PREFS = "nav_xorder_settings";
    static final String KEY_NAVI_APP = "navi_app";
    static final String KEY_ENABLED = "third_nav_enabled";
    static final String KEY_AUTO_START = "auto_start_nav";
    static final String LOCAL = "local";
    private static final XOrderManager INSTANCE = new XOrderManager();

    public static XOrderManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The package of the navigation app chosen, or "local". */
    public String getNaviApp(Context context) {
        return prefs(context).getString(KEY_NAVI_APP, LOCAL);
    }

    /** The navigation the order opens: the chosen app's package, or "local". */
    public String getNavPath(Context context) {
        return getNaviApp(context);
    }

    public boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    /** A third-party navigation app is chosen and on. */
    public boolean isXOrderActive(Context context) {
        return isEnabled(context) && !LOCAL.equals(getNaviApp(context));
    }

    public boolean isAutoStartNav(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_START, false);
    }
}
