/* Stand-in for the FLP v2 SDK's status (outside SDK): the current order and driver state, set by the VDR
 * plugin when the driver state changes. */
package com.didi.flp.v2;

public final class FlpStatus {
    public static volatile String orderId = "";
    public static volatile int driverState = -1;

    private FlpStatus() {
    }
}
