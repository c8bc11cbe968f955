/*
 * Handles the reply to a pre-cancel request for a travel. On success the data is stored in
 * preCancelTravelInfo; on failure a toast shows the server message.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class PreCancelTravelCallback(private val viewModel: SFCChooseOrderViewModel) :
    NetRequestCallback<SFCPreCancelTravelResponse> {
    override fun onReceiveResponse(id: String?, result: SFCPreCancelTravelResponse?) {
        handlePreCancelResponse(id, result)
    }

    /**
     * Only this transport-error path resets preCancelTravelInfo to null.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ToastHelper2.instance.showToast(response?.errmsg)
        viewModel.preCancelTravelInfo.value = null
    }

    fun handlePreCancelResponse(id: String?, response: SFCPreCancelTravelResponse?) {
        // Null or nonzero errno is failure, and preCancelTravelInfo keeps its earlier value.
        if (response == null || response.errno != 0) {
            ToastHelper2.instance.showToast(response?.errmsg)
        } else {
            viewModel.preCancelTravelInfo.value = response.data
        }
    }
}
