package com.didi.sdk.business.api;

/**
 * Whether the driver is online (taking orders). Offline until the online switch sets it, and always offline
 * while logged out.
 */
public final class DriverStatusManager implements DriverInfoServiceProvider.LoginStateChangedListener {
    private static final DriverStatusManager sInstance = new DriverStatusManager();

    private volatile boolean online;

    private DriverStatusManager() {
        LoginManager.getInstance().addLoginStateChangedListener(this);
    }

    public static DriverStatusManager getInstance() {
        return sInstance;
    }

    public boolean isOnline() {
        return online && LoginManager.getInstance().isLogin();
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            online = false;
        }
    }
}
