package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The storage provider registered for {@link KVStorageServiceProvider}, else {@link KvStoreFactory}. */
public final class KVStorageServiceLoader {
    private static KVStorageServiceProvider provider;

    private KVStorageServiceLoader() {
    }

    public static synchronized KVStorageServiceProvider getProvider() {
        if (provider == null) {
            provider = ServiceLoader.load(KVStorageServiceProvider.class).get();
            if (provider == null) {
                provider = KvStoreFactory.getInstance();
            }
        }
        return provider;
    }
}
