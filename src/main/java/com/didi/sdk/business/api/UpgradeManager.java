package com.didi.sdk.business.api;

/**
 * Holds the configuration of the app-upgrade component (where it asks for new versions).
 */
public final class UpgradeManager {
    private static final UpgradeManager sInstance = new UpgradeManager();

    private volatile UpgradeConfig config;

    /** Configuration of the upgrade component. */
    public interface UpgradeConfig {
        /** Host of the upgrade server. */
        String getHost();
    }

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return sInstance;
    }

    public void setConfig(UpgradeConfig config) {
        this.config = config;
    }

    public UpgradeConfig getConfig() {
        return config;
    }
}
