package com.didi.sdk.business.api.serving.model;

/**
 * An order as the serving layer keeps it.
 */
public interface OrderI {

    String getOrderId();

    /** See serving.order.OrderStatus. */
    int getStatus();

    int getBusinessId();

    String getTravelId();
}
