package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.content.Intent;

import com.didi.map.setting.sdk.MapSettings;
import com.didi.map.setting.sdk.driver.MapDriverQuickSettingWindowActivity;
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

    /** Opens the quick-setting window where the driver picks the navigation (app) for the order. */
    public static void showNavSelect(Context context, String orderId, boolean isAuto, boolean fromSetting) {
        openWindow(context, orderId, isAuto, 1);
    }

    /** Opens the quick-setting window on the given page (2: navigation settings). */
    public static void openNavSetting(Context context, String orderId, boolean isAuto, int page) {
        openWindow(context, orderId, isAuto, page);
    }

    private static void openWindow(Context context, String orderId, boolean isAuto, int page) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MapDriverQuickSettingWindowActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_auto", isAuto);
        intent.putExtra("page", page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
