package com.didi.safety.onesdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** The battery state reported with a check (level, temperature, charging), from the system's sticky broadcast. */
public class BatteryHelper {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** "level=..,scale=..,temperature=..,status=..", or empty when the system gives none. */
    public static String getBatteryInfo() {
        Intent battery = appContext == null ? null
                : appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        return "level=" + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                + ",scale=" + battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                + ",temperature=" + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                + ",status=" + battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }
}
