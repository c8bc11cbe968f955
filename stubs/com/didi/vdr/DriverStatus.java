/* Stand-in for the VDR SDK's driver status (outside SDK): the current order and driver state, set by VDRPlugin. */
package com.didi.vdr;

public final class DriverStatus {
    public static volatile String orderId = "";
    public static volatile int driverState = -1;

    private DriverStatus() {
    }
}
