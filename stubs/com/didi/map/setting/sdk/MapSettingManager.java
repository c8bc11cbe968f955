/* Stand-in for the map setting SDK's MapSettingManager (outside SDK): the driver's map settings, kept in the app's
 * SharedPreferences; a setting never set has its default (traffic shown, the map paused in the background); the
 * location state is read from the app's permission and the device's GPS provider. */
package com.didi.map.setting.sdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;

public final class MapSettingManager {
    private static final String PREFS = "map_setting_sdk";
    private static volatile MapSettingManager instance;

    private final SharedPreferences prefs;
    private final Context appContext;

    private MapSettingManager(Context context) {
        appContext = context.getApplicationContext();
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

    /** 0: location usable, 1: the device's GPS is off, 2: the app may not read the location. */
    public int getLocationState() {
        if (appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return 2;
        }
        LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 0 : 1;
    }

    /** A navigation started: counted in the settings. */
    public void onNavStart() {
        prefs.edit().putInt("nav_start_count", prefs.getInt("nav_start_count", 0) + 1).apply();
    }

    /** The navigation the driver chose for one order ("local", a navigation app's package, or ""), see getNavPathOrderId. */
    public String getNavPathForOrder() {
        return prefs.getString("nav_path_for_order", "");
    }

    /** The order the navigation choice was made for. */
    public String getNavPathOrderId() {
        return prefs.getString("nav_path_order_id", "");
    }

    /** How much the guidance speaks: 0 detailed, 1 brief. */
    public int getBroadcastMode() {
        return prefs.getInt("broadcast_mode", 0);
    }
}
