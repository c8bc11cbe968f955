/* Stand-in for the POI SDK's cache (outside SDK): the address store, kept in the app's SharedPreferences; objects
 * are kept as JSON. */
package com.sdk.poibase.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class PoiCacheStore {
    private final SharedPreferences prefs;

    private PoiCacheStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("didimap_address", Context.MODE_PRIVATE);
    }

    /** The store of the given context's application. */
    public static PoiCacheStore getInstance(Context context) {
        return new PoiCacheStore(context);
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

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
