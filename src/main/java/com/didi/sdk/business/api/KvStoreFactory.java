package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens named key-value stores kept in the app's SharedPreferences (one preferences file per name).
 * Needs {@link ContextHolder#init} first.
 */
public final class KvStoreFactory implements KvStorage, KVStorageServiceProvider {
    private static final KvStoreFactory INSTANCE = new KvStoreFactory();

    private final Map<String, com.didi.sdk.business.api.Store.Cache> stores = new HashMap<>();

    private KvStoreFactory() {
    }

    public static KvStoreFactory getInstance() {
        return INSTANCE;
    }

    public static KvStoreFactory getDefault() {
        return INSTANCE;
    }

    @Override
    public synchronized com.didi.sdk.business.api.Store.Cache getStore(String name) {
        com.didi.sdk.business.api.Store.Cache store = stores.get(name);
        if (store == null) {
            Context context = ContextHolder.getInstance().getApp();
            store = new PreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }

    @Override
    public com.didi.sdk.business.api.Store.Cache getStorage(String name) {
        return getStore(name);
    }

    private static final class PreferencesStore implements com.didi.sdk.business.api.Store.Cache {
        private final SharedPreferences prefs;

        PreferencesStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        @Override
        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        @Override
        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        @Override
        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return prefs.getFloat(key, defaultValue);
        }

        @Override
        public void putFloat(String key, float value) {
            prefs.edit().putFloat(key, value).apply();
        }

        @Override
        public boolean contains(String key) {
            return prefs.contains(key);
        }

        @Override
        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }

        @Override
        public void clear() {
            prefs.edit().clear().apply();
        }

        @Override
        public boolean get(String name, boolean defaultValue) {
            return getBoolean(name, defaultValue);
        }

        @Override
        public void set(String name, boolean value) {
            putBoolean(name, value);
        }

        @Override
        public KvStorage.Store put(String name, boolean value) {
            putBoolean(name, value);
            return this;
        }

        @Override
        public int get(String name, int defaultValue) {
            return getInt(name, defaultValue);
        }

        @Override
        public void set(String name, int value) {
            putInt(name, value);
        }

        @Override
        public KvStorage.Store put(String name, int value) {
            putInt(name, value);
            return this;
        }

        @Override
        public float get(String name, float defaultValue) {
            return getFloat(name, defaultValue);
        }

        @Override
        public void set(String name, float value) {
            putFloat(name, value);
        }

        @Override
        public KvStorage.Store put(String name, float value) {
            putFloat(name, value);
            return this;
        }

        @Override
        public long get(String name, long defaultValue) {
            return getLong(name, defaultValue);
        }

        @Override
        public void set(String name, long value) {
            putLong(name, value);
        }

        @Override
        public KvStorage.Store put(String name, long value) {
            putLong(name, value);
            return this;
        }

        @Override
        public String get(String name, String defaultValue) {
            return getString(name, defaultValue);
        }

        @Override
        public void set(String name, String value) {
            putString(name, value);
        }

        @Override
        public KvStorage.Store put(String name, String value) {
            putString(name, value);
            return this;
        }

        /** A Parcelable is kept as its parcel bytes (with its class name), Base64-encoded. */
        @Override
        public Parcelable get(String name, Parcelable defaultValue) {
            String encoded = prefs.getString(name, null);
            if (encoded == null) {
                return defaultValue;
            }
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                return parcel.readParcelable(KvStoreFactory.class.getClassLoader());
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public void set(String name, Parcelable value) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                putString(name, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public KvStorage.Store put(String name, Parcelable value) {
            set(name, value);
            return this;
        }

        @Override
        public Object get(String name, Object defaultValue) {
            Object value = prefs.getAll().get(name);
            return value != null ? value : defaultValue;
        }

        /** Writes the value under its own type; null removes the key, other types are kept as their text. */
        @Override
        public void set(String name, Object value) {
            if (value == null) {
                remove(name);
            } else if (value instanceof Boolean) {
                putBoolean(name, (Boolean) value);
            } else if (value instanceof Integer) {
                putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                putLong(name, (Long) value);
            } else if (value instanceof Float) {
                putFloat(name, (Float) value);
            } else if (value instanceof Parcelable) {
                set(name, (Parcelable) value);
            } else {
                putString(name, value.toString());
            }
        }

        @Override
        public KvStorage.Store put(String name, Object value) {
            set(name, value);
            return this;
        }
    }
}
