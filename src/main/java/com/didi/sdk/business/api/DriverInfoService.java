package com.didi.sdk.business.api;

/**
 * The driver's profile (pid, car level, registered city) for the signed-in account; empty while logged out.
 * Login state comes from {@link LoginManager}.
 */
public final class DriverInfoService implements DriverInfoServiceProvider, DriverInfoServiceProvider.LoginStateChangedListener {
    private static final DriverInfoService sInstance = new DriverInfoService();

    private volatile String pid;
    private volatile String carLevel;
    private volatile String registeredCity;

    private DriverInfoService() {
        LoginManager.getInstance().addLoginStateChangedListener(this);
    }

    public static DriverInfoService getInstance() {
        return sInstance;
    }

    /** Called by the login flow with the driver's profile. */
    public void setDriverInfo(String pid, String carLevel, String registeredCity) {
        this.pid = pid;
        this.carLevel = carLevel;
        this.registeredCity = registeredCity;
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public String getPid() {
        return pid;
    }

    @Override
    public String getCarLevel() {
        return carLevel;
    }

    @Override
    public String getRegisteredCity() {
        return registeredCity;
    }

    @Override
    public void addLoginStateChangedListener(LoginStateChangedListener listener) {
        LoginManager.getInstance().addLoginStateChangedListener(listener);
    }

    @Override
    public void removeLoginStateChangedListener(LoginStateChangedListener listener) {
        LoginManager.getInstance().removeLoginStateChangedListener(listener);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            setDriverInfo(null, null, null);
        }
    }
}
