package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.setting.sdk.MapSettings;
import com.didi.nav.sdk.driver.DriverNavigation;

import java.util.WeakHashMap;

/**
 * The driver's map settings as they apply to the order navigation: the navigation they were last applied to
 * with the voice mode and route choice read then; forgotten when the order page stops.
 */
public final class DriverSettingFunctions {

    /** The settings applied to a navigation. */
    static final class Applied {
        final DriverNavigation navigation;
        final int voiceMode;
        final String naviSetting;

        Applied(DriverNavigation navigation, int voiceMode, String naviSetting) {
            this.navigation = navigation;
            this.voiceMode = voiceMode;
            this.naviSetting = naviSetting;
        }
    }

    private static final WeakHashMap<Context, Applied> APPLIED = new WeakHashMap<>();

    private DriverSettingFunctions() {
    }

    /** Reads the driver's settings and applies them to the order's navigation. */
    public static synchronized void applySettings(Context context, DriverNavigation navigation) {
        if (context == null || navigation == null) {
            return;
        }
        MapSettings settings = MapSettings.getInstance(context);
        APPLIED.put(context, new Applied(navigation, settings.getVoiceMode(), settings.getNaviSetting()));
    }

    /** The page stops: its navigation no longer takes the settings. */
    public static synchronized void unregister(Context context) {
        Applied applied = APPLIED.get(context);
        if (applied != null) {
            APPLIED.put(context, new Applied(null, applied.voiceMode, applied.naviSetting));
        }
    }

    /** Forgets what was applied for the page. */
    public static synchronized void clear(Context context) {
        APPLIED.remove(context);
    }
}
