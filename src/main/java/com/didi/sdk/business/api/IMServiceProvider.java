package com.didi.sdk.business.api;

/**
 * In-app messaging between driver and passenger, keyed by the order being served.
 */
public interface IMServiceProvider {

    /** The order an IM session belongs to. */
    interface IMOrderInfo {
        String getOrderId();

        int getOrderStatus();
    }
}
