package com.didi.sdk.business.api;

/** Storage types of the storage component. */
public interface StorageService {
    interface Storage extends KVStorageServiceProvider.KVStorage {
        /** Told on the main thread whether a commit was written. */
        interface CommitCallback {
            void onCommit(boolean success);
        }
    }
}
