package com.didi.nav.sdk.driver.hundredtwentyfiveyeokfaj;

public interface DriverController {
    void start();

    void stop();

    boolean isActive();

    void updateInfo(DriverInfo.Builder builder);

    void setStatusProvider(DriverStatusProvider provider);
}
