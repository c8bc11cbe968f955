/*
 * Turns the trip-info network reply into one order result. It picks the order whose orderId equals
 * serialId, hands it (or null) to presenter.handleOrderInfo, then reports success or failure to
 * the listener. A transport error, a null body or a nonzero errno skips the search and reports
 * failure with a null order.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

class TripOrderInfoCallback(
    private val listener: SubPassengerInfoPresenter.OnGetOrderInfoListener,
    private val presenter: SubPassengerInfoPresenter,
    private val serialId: String,
) : NetRequestCallback<NTripInfoResponse> {

    override fun onReceiveResponse(id: String?, result: NTripInfoResponse?) {
        handleTripResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        listener.onFail()
        presenter.handleOrderInfo(null)
    }

    private fun handleTripResponse(id: String?, result: NTripInfoResponse?) {
        var targetOrder: NTripInfoResponse.OrderInfo? = null
        // Only errno 0 counts as success; for example, errno 1 fails even if the body carries an
        // order list.
        if (result == null || result.errno != 0) {
            listener.onFail()
            presenter.handleOrderInfo(null)
            return
        }
        val orderList = result.travel_list?.order_list
        // A null travel_list or order_list loops over nothing and leaves targetOrder null. The
        // loop stops at the first match, so later orders with the same id are ignored.
        for (order in orderList ?: emptyList()) {
            // order_id 一样才可以
            if (order.orderId == serialId) {
                targetOrder = order
                break
            }
        }
        // On this path the presenter receives the match before the listener fires. The error paths
        // above call onFail first and handleOrderInfo(null) second.
        presenter.handleOrderInfo(targetOrder)
        if (targetOrder == null) {
            listener.onFail()
            return
        }
        listener.onSuccess(targetOrder)
    }
}
