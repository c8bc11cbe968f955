package com.didi.sdk.business.api;

import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;

/**
 * Whether the driver is online (taking orders): the state of the online switch ({@link OnlineStateManager}), and
 * always offline while logged out.
 */
public final class DriverStatusManager {
    private static final DriverStatusManager sInstance = new DriverStatusManager();

    private DriverStatusManager() {
    }

    public static DriverStatusManager getInstance() {
        return sInstance;
    }

    public boolean isOnline() {
        return OnlineStateManager.getInstance().isOnline() && LoginManager.getInstance().isLogin();
    }
}
