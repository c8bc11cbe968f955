/*
 * Contract for starting, stopping, checking and feeding a driver-info component.
 */
package com.didi.nav.sdk.driver.info;

public interface DriverController {
    void start();

    void stop();

    boolean isActive();

    void updateInfo(DriverInfo.Builder builder);

    void setStatusProvider(DriverStatusProvider provider);
}
