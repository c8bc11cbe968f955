/*
 * Turns the reply to a choose-order page request into view-model state. Both paths first dismiss
 * the shared loading indicator, then either publish the page data or clear chooseOrderPage and
 * show the error message.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class ChooseOrderCallback(private val viewModel: SFCChooseOrderViewModel) :
    NetRequestCallback<SFCChooseOrderResponse> {
    override fun onReceiveResponse(id: String?, result: SFCChooseOrderResponse?) {
        handleChooseOrderResponse(id, result)
    }

    /**
     * A transport-level failure also clears chooseOrderPage, so observers get null instead of the
     * last page.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.instance.dismissLoading()
        viewModel.loadingState.value = true
        viewModel.chooseOrderPage.value = null
        viewModel.showError(response?.errmsg)
    }

    fun handleChooseOrderResponse(id: String?, response: SFCChooseOrderResponse?) {
        LoadingHelper.instance.dismissLoading()
        viewModel.loadingState.value = false
        // A null response and a nonzero errno are handled alike; when the response is null, the
        // message passed on is null too.
        if (response == null || response.errno != 0) {
            viewModel.chooseOrderPage.value = null
            viewModel.showError(response?.errmsg)
        } else {
            viewModel.chooseOrderPage.value = response.data
        }
    }
}
