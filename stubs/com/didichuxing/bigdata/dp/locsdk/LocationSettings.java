/* Stand-in for the location SDK's settings (outside SDK): whether the app's own weak-signal tip is used,
 * kept in the SDK's SharedPreferences. */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationSettings {
    private static LocationSettings instance;
    private final SharedPreferences prefs;

    private LocationSettings(Context context) {
        prefs = context.getSharedPreferences("locsdk_settings", Context.MODE_PRIVATE);
    }

    public static synchronized LocationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new LocationSettings(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isCustomTipEnabled() {
        return prefs.getBoolean("custom_tip", false);
    }
}
