package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/** Gives named key-value storages; {@link KvStoreFactory} is the one the app uses. */
@ServiceInterface
public interface KVStorageServiceProvider {
    Storage getStorage(String name);

    /** A named key-value storage with typed reads and writes. */
    interface KVStorage {
        String getString(String key, String defaultValue);

        void putString(String key, String value);

        boolean getBoolean(String key, boolean defaultValue);

        void putBoolean(String key, boolean value);

        int getInt(String key, int defaultValue);

        void putInt(String key, int value);

        long getLong(String key, long defaultValue);

        void putLong(String key, long value);

        float getFloat(String key, float defaultValue);

        void putFloat(String key, float value);

        boolean contains(String key);

        void remove(String key);

        void clear();
    }

    /** A storage with both the typed calls and the overloaded get/set/put calls. */
    interface Storage extends KVStorage, KvStorage.Store {
    }
}
