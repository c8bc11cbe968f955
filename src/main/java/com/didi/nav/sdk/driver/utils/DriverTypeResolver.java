package com.didi.nav.sdk.driver.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The driver type of an order, read from its map config (the JSON the order carries: "driver_type"; 0 if absent). */
public final class DriverTypeResolver {
    private DriverTypeResolver() {
    }

    public static int resolve(String mapCustomConfig) {
        if (TextUtils.isEmpty(mapCustomConfig)) {
            return 0;
        }
        try {
            return new JSONObject(mapCustomConfig).optInt("driver_type", 0);
        } catch (JSONException e) {
            return 0;
        }
    }
}
