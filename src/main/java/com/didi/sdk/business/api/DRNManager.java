package com.didi.sdk.business.api;

/**
 * Entry of the DRN container: holds the configuration the app starts it with.
 */
public final class DRNManager {
    private static final DRNManager sInstance = new DRNManager();

    private volatile DRNConfig config;

    private DRNManager() {
    }

    public static DRNManager getInstance() {
        return sInstance;
    }

    public void init(DRNConfig config) {
        this.config = config;
        // the driver's DRN entry reads the switch and starts DRN with this config
        com.didi.sdk.foundation.drn.DriverDRNManager.init(config);
    }

    public DRNConfig getConfig() {
        return config;
    }
}
