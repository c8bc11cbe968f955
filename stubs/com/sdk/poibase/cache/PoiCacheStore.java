/* Stand-in for the POI SDK's cache (outside SDK): the address store, kept in the app's SharedPreferences. */
package com.sdk.poibase.cache;

import android.content.Context;
import android.content.SharedPreferences;

public final class PoiCacheStore {
    private static volatile PoiCacheStore instance;
    private final SharedPreferences prefs;

    private PoiCacheStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("didimap_address", Context.MODE_PRIVATE);
    }

    public static PoiCacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiCacheStore.class) {
                if (instance == null) {
                    instance = new PoiCacheStore(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }
}
