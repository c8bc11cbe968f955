/* Stand-in for the POI SDK's cache (outside SDK): the address store, kept in the app's SharedPreferences; objects
 * are kept as JSON. */
package com.sdk.poibase.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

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

    public void put(String key, Object value) {
        put(key, new Gson().toJson(value));
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public <T> T get(String key, Class<T> type) {
        String json = get(key);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
