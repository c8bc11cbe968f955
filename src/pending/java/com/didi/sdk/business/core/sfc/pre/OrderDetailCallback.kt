/*
 * Relays a successful order-detail load to the presenter's serving processor.
 */
package com.didi.sdk.business.core.sfc.pre

import com.didi.sdk.business.api.serving.GoServingProcessor
import com.didi.sdk.business.api.serving.model.OrderI

class OrderDetailCallback(val listener: SFCTravelBeforeDetailPresenter) : GoServingProcessor.OrderProcessToServingCallback {
    override fun onGetOrderDetail(orderI: OrderI) {
        val baseProcessor = listener.servingProcessor
        // When the presenter holds no processor, nothing is notified.
        baseProcessor?.onOrderDetailLoaded()
    }

    override fun onFail() {}
}
