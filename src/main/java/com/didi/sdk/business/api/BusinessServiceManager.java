package com.didi.sdk.business.api;

/**
 * The business services that the app shares with its modules.
 */
public final class BusinessServiceManager {
    private static final BusinessServiceManager INSTANCE = new BusinessServiceManager();

    public static BusinessServiceManager getInstance() {
        return INSTANCE;
    }

    public ConfigServiceProvider getConfigService() {
        return DynamicConfigCenter.getInstance();
    }
}
