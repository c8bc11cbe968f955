package com.didi.sdk.business.api;

/**
 * Holds the pay component's configuration.
 */
public final class PayManager {
    private static final PayManager sInstance = new PayManager();

    private volatile PayConfig.Provider config;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return sInstance;
    }

    public void setConfig(PayConfig.Provider config) {
        this.config = config;
    }

    public PayConfig.Provider getConfig() {
        return config;
    }
}
