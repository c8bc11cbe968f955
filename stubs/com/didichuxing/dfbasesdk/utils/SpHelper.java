/*
 * Stand-in for the DiDi dfbasesdk (outside code): a named SharedPreferences file, edited in chained calls ending with apply().
 * SPHelper is the same under its callers' name.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SpHelper {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    @SuppressWarnings("unchecked")
    public SpHelper put(String key, Object value) {
        if (value instanceof Integer) {
            editor().putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor().putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor().putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor().putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor().putStringSet(key, (Set<String>) value);
        } else {
            editor().putString(key, value == null ? null : String.valueOf(value));
        }
        return this;
    }

    public SpHelper remove(String key) {
        editor().remove(key);
        return this;
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }
}
