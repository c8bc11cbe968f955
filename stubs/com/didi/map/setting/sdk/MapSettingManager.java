/* Stand-in for the map setting SDK's MapSettingManager (outside SDK): the driver's map settings, kept in the app's
 * SharedPreferences; a setting never set has its default (traffic shown, the map paused in the background). */
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class MapSettingManager {
    private static final String PREFS = "map_setting_sdk";
    private static volatile MapSettingManager instance;

    private final SharedPreferences prefs;

    private MapSettingManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MapSettingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSettingManager.class) {
                if (instance == null) {
                    instance = new MapSettingManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isTrafficEnabled() {
        return prefs.getBoolean("traffic_enabled", true);
    }

    public boolean isKeepMapRunningInBackground() {
        return prefs.getBoolean("keep_map_running_in_background", false);
    }
}
