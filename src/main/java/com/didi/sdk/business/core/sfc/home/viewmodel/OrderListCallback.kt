/*
 * Routes the order-list reply for one page back to the view model: errno 0 goes to
 * handleOrderListSuccess, while an error code, a null result or a network error all go to
 * handleOrderListFailure.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class OrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val page: Int
) :
    NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, result: SFCOrderResponse?) {
        if (result?.errno == 0) {
            viewModel.handleOrderListSuccess(page, result)
        } else {
            viewModel.handleOrderListFailure(page, result)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListFailure(page, response)
    }
}
