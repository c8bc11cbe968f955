package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.model.OrderI;

/**
 * Takes an accepted order into serving: loads its detail, then tells the caller.
 */
public interface GoServingProcessor {

    void goServing(String orderId, OrderProcessToServingCallback callback);

    interface OrderProcessToServingCallback {
        void onGetOrderDetail(OrderI orderI);

        void onFail();
    }
}
