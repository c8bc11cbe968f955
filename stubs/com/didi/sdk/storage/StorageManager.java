/* Stand-in for the DiDi storage SDK (outside SDK): holds the provider of the store names. */
package com.didi.sdk.storage;

public final class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();
    private volatile StorageNameProvider nameProvider;

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public StorageNameProvider getNameProvider() {
        return nameProvider;
    }

    public void setNameProvider(StorageNameProvider provider) {
        nameProvider = provider;
    }
}
