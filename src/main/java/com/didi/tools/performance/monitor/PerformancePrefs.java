/*
 * Process-wide singleton around the SharedPreferences file named by PREFS_NAME, opened in private
 * mode. One Editor is created once and reused by every setter. Each setter commits at once, so
 * writes reach storage before the call returns, and getters read straight from the
 * SharedPreferences object.
 */
package com.didi.tools.performance.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 存储性能数据
 */
public class PerformancePrefs {

    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static final String PREFS_NAME = "performance";

    public static final String NET_CONFIG_KEY = "net_config";

    /**
     * 线上启动监控开关
     */
    public static final String LAUNCH_SPEED_ENABLE_KEY = "launch_speed_enable";

    /**
     * 线上页面监控开关
     */
    public static final String PAGE_SPEED_ENABLE_KEY = "page_speed_enable";

    private PerformancePrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    private static volatile PerformancePrefs instance;

    /**
     * Double-checked locking on the volatile field builds the instance once; only the first
     * caller's context is used, and later context arguments are ignored.
     */
    public static PerformancePrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (PerformancePrefs.class) {
                if (instance == null) {
                    instance = new PerformancePrefs(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // A null or empty value removes the key instead of storing it, so a later getString
        // returns the caller's default rather than an empty string.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }


    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public void clear() {
        editor.clear();
        commit();
    }

    private void commit() {
        // commit writes synchronously, and its boolean result is dropped, so callers are not told
        // when a write fails.
        editor.commit();
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }


    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public long getLong(String key, long defValue) {
        return this.prefs.getLong(key, defValue);
    }

}
