/* Stand-in for the VDR SDK's order info (outside SDK): the same order and driver state as DriverStatus. */
package com.didi.vdr;

public final class OrderInfo {
    public static volatile String orderId = "";
    public static volatile int driverState = -1;

    private OrderInfo() {
    }
}
