/*
 * Turns a travel-status network reply into one call of the supplied block, hiding the shared
 * loading indicator first on both the reply and the error path.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(
    private val block: (
        success: Boolean, status: Int?, errorMsg: String?
    ) -> Unit
) :
    NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveResponse(id: String?, result: CheckTravelStatusResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessLoading.getInstance().hideLoading()
        // On error the status is always null and the message comes from the error response, if
        // there is one.
        block.invoke(false, null, response?.errmsg)
    }

    fun handleResponse(id: String?, response: CheckTravelStatusResponse?) {
        BusinessLoading.getInstance().hideLoading()
        // This is true only when a response is present and its errno is 0; a null response gives
        // false, because null == 0 is false.
        val success = response?.errno == 0
        val status = response?.travelStatus?.status
        block.invoke(success, status, response?.errmsg)
    }
}
