package com.didi.sdk.business.api;

/** Names of the stores that {@link KvStoreFactory} opens. */
public interface Store {
    /** A named cache store, kept across app starts. */
    interface Cache extends KVStorageServiceProvider.Storage {
    }
}
