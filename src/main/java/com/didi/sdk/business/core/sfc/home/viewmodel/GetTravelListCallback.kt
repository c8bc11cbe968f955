/*
 * Copies the trip-list reply's data into the view model's home data and notifies the view model;
 * any error clears the trip data before notifying.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 *   描述：行程接口响应回调
 */
class GetTravelListCallback(private val viewModel: SFCHomeViewModel): NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, result: SFCTravelResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeData.travelData = null
        viewModel.notifyUpdated()
    }

    fun handleResponse(id: String?, response: SFCTravelResponse?) {
        // No errno is checked, so whatever data the reply carries is stored, or null when the
        // response is null.
        viewModel.homeData.travelData = response?.data
        viewModel.notifyUpdated()
    }
}
