package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * The screen's power state.
 */
public class PowerUtils {
    private final PowerManager powerManager;

    private PowerUtils(Context context) {
        powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    public static PowerUtils get(Context context) {
        return new PowerUtils(context);
    }

    public boolean isScreenOn() {
        return powerManager == null || powerManager.isInteractive();
    }
}
