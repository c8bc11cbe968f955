package com.didi.sdk.business.api;

import com.didi.sdk.business.api.serving.model.OrderI;

/**
 * What the serving modules expose about an order.
 */
public interface OrderInfoProvider {

    OrderInfo getOrderInfo();

    interface OrderInfo {
        String getOrderId();

        /** Status code of the order (see serving.order.OrderStatus). */
        int getStatus();

        int getOrderStatus();

        int getOrderType();

        int getBusinessId();

        OrderI getOrder();
    }
}
