package com.didi.nav.sdk.driver.data;

import com.didi.sdk.business.api.LoginManager;

/** The driver's data as the navigation pages read it: the signed-in driver. */
public final class DriverDataManager {

    private static final DriverDataManager INSTANCE = new DriverDataManager();

    private DriverDataManager() {
    }

    public static DriverDataManager getInstance() {
        return INSTANCE;
    }

    public DriverInfo getDriverInfo() {
        return new DriverInfo(LoginManager.getInstance().getUid());
    }

    /** The signed-in driver. */
    public static class DriverInfo {
        private final String driverId;

        DriverInfo(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverId() {
            return driverId;
        }
    }
}
