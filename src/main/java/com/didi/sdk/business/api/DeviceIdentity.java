package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device fingerprint (ddfp) sent with requests: the device's ANDROID_ID, or, where the device has none,
 * an id made once and kept in the app's preferences.
 */
public final class DeviceIdentity {
    private static final DeviceIdentity INSTANCE = new DeviceIdentity();
    private static final String PREFS = "device_identity";
    private static final String KEY_DDFP = "ddfp";

    private String ddfp;

    private DeviceIdentity() {
    }

    public static DeviceIdentity getInstance() {
        return INSTANCE;
    }

    public synchronized String getDdfp() {
        if (ddfp == null) {
            Context context = ContextHolder.getInstance().getApp();
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                ddfp = androidId;
            } else {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                ddfp = prefs.getString(KEY_DDFP, null);
                if (ddfp == null) {
                    ddfp = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY_DDFP, ddfp).apply();
                }
            }
        }
        return ddfp;
    }
}
