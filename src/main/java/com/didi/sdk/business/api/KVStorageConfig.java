package com.didi.sdk.business.api;

import android.app.Application;

/** Set-up of the storage component: the app, debug build or not, storage type (1 SharedPreferences, 2 MMKV), multi-process. */
public final class KVStorageConfig {
    private final Application app;
    private final boolean debug;
    private final int storageType;
    private final boolean multiProcess;

    public KVStorageConfig(Application app, boolean debug, int storageType, boolean multiProcess) {
        this.app = app;
        this.debug = debug;
        this.storageType = storageType;
        this.multiProcess = multiProcess;
    }

    public Application getApp() {
        return app;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getStorageType() {
        return storageType;
    }

    public boolean getMultiProcess() {
        return multiProcess;
    }
}
