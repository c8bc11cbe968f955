/* Stand-in for the map setting SDK's MapSettings (outside SDK): the driver's navigation choices (map mode, north-up
 * or heading-up, route display, voice mode, the navigation app), kept in the same SharedPreferences as
 * MapSettingManager; a setting never set has its default. */
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class MapSettings {
    private static final String PREFS = "map_setting_sdk";
    private static volatile MapSettings instance;

    private final SharedPreferences prefs;

    private MapSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MapSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSettings.class) {
                if (instance == null) {
                    instance = new MapSettings(context);
                }
            }
        }
        return instance;
    }

    /** 0: 2D heading-up, 1: 3D, 2: north-up overview. */
    public int getMapMode() {
        return prefs.getInt("map_mode", 0);
    }

    /** 1: heading up, 2: north up. */
    public int getOrientationMode() {
        return prefs.getInt("orientation_mode", 1);
    }

    /** 0: one route, 1: several routes offered. */
    public int getRouteDisplayMode() {
        return prefs.getInt("route_display_mode", 0);
    }

    /** The route preference the driver chose (e.g. "avoid_jam"), "" for the default. */
    public String getNaviSetting() {
        return prefs.getString("navi_setting", "");
    }

    /** The navigation app: "" for the built-in navigation, else the third-party app's name. */
    public String getNaviType() {
        return prefs.getString("navi_type", "");
    }

    /** 0: full voice, 1: brief voice, 2: mute. */
    public int getVoiceMode() {
        return prefs.getInt("voice_mode", 0);
    }

    /** The driver chose the simple navigation (no carpool-region waiting: the navigation opens at once). */
    public boolean isSimpleMode() {
        return prefs.getBoolean("simple_mode", false);
    }

    /** The navigation the driver chose by hand for one order ("local" or an app's package), "" if none. */
    public String getNavPathForOrder() {
        return prefs.getString("nav_path_for_order", "");
    }

    /** The order the hand-chosen navigation was for. */
    public String getNavPathOrderId() {
        return prefs.getString("nav_path_order_id", "");
    }

    /** Forgets the navigation chosen for an order (the order's page stopped). */
    public void reset() {
        prefs.edit().remove("nav_path_for_order").remove("nav_path_order_id").apply();
    }

    /** The settings the map draws with, read now. */
    public MapSetting getMapSetting() {
        return new MapSetting(getMapMode(), getOrientationMode());
    }

    /** The driver's map settings as the map takes them. */
    public static final class MapSetting {
        public final int mapMode;
        public final int orientationMode;

        public MapSetting(int mapMode, int orientationMode) {
            this.mapMode = mapMode;
            this.orientationMode = orientationMode;
        }
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
