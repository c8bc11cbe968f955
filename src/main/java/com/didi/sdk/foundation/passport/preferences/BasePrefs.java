/*
 * Base for named SharedPreferences stores. The constructor asks the subclass for a file name,
 * falling back to the class's simple name when it is empty, opens that file in private mode and
 * keeps one editor for writes. Reads pass straight to the preferences with the caller's default.
 */
package com.didi.sdk.foundation.passport.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePrefs {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public BasePrefs(Context context) {
        // getPrefsName runs inside the super constructor, before subclass fields are initialised,
        // so it must not depend on them.
        String prefsName = getPrefsName();
        String finalName = StringUtils.isEmpty((CharSequence) prefsName) ? getClass().getSimpleName() : prefsName;

        prefs = context.getSharedPreferences(finalName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    public float getFloat(String key, float defVal) {
        return prefs.getFloat(key, defVal);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }

    public long getLong(String key, long defVal) {
        return prefs.getLong(key, defVal);
    }

    /**
     * 必须在子类提供
     *
     * @return Prefs名称
     */
    protected abstract String getPrefsName();

    public void clear() {
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.clear().apply();
    }
}
