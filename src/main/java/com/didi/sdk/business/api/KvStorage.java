package com.didi.sdk.business.api;

import android.os.Parcelable;

/** Opens named stores with overloaded get/set/put; {@link KvStoreFactory#getDefault()} is the one in use. */
public interface KvStorage {
    Store getStore(String name);

    /** A named store; set writes a value, put writes it and returns the store. */
    interface Store {
        void clear();

        boolean contains(String name);

        void remove(String name);

        boolean get(String name, boolean defaultValue);

        void set(String name, boolean value);

        Store put(String name, boolean value);

        int get(String name, int defaultValue);

        void set(String name, int value);

        Store put(String name, int value);

        float get(String name, float defaultValue);

        void set(String name, float value);

        Store put(String name, float value);

        long get(String name, long defaultValue);

        void set(String name, long value);

        Store put(String name, long value);

        String get(String name, String defaultValue);

        void set(String name, String value);

        Store put(String name, String value);

        Parcelable get(String name, Parcelable defaultValue);

        void set(String name, Parcelable value);

        Store put(String name, Parcelable value);

        Object get(String name, Object defaultValue);

        void set(String name, Object value);

        Store put(String name, Object value);
    }
}
