/*
 * Stores the activity reply's data in the view model's home data and notifies the view model,
 * clearing that data to null on error.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 *   描述：活动接口响应回调
 */
class GetSfcIndexActsCallback(private val viewModel: SFCHomeViewModel): NetRequestCallback<SFCActResponse> {

    override fun onReceiveResponse(id: String?, result: SFCActResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeData.actData = null
        viewModel.notifyUpdated()
    }

    fun handleResponse(id: String?, response: SFCActResponse?) {
        // A null response also leaves actData null, the same as the error path.
        viewModel.homeData.actData = response?.data
        viewModel.notifyUpdated()
    }
}
