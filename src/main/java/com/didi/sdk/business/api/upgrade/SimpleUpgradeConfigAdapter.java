package com.didi.sdk.business.api.upgrade;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.api.UpgradeManager;

/**
 * An upgrade configuration with defaults: the host is the app's APM host from {@link ServerConfig}.
 * Subclasses override what differs.
 */
public class SimpleUpgradeConfigAdapter implements UpgradeManager.UpgradeConfig {

    @Override
    public String getHost() {
        return ServerConfig.getInstance().getApmHost();
    }
}
