/*
 * Adapts the passenger start-time response to a two-argument lambda. On success, the lambda gets
 * the picker item and a null message. On any failure, it gets a null item and the error message,
 * if one exists. Loading is hidden before the lambda runs.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class PsgStartTimeCallback(private val block: (SFCTimePickerResponse.PickerItem?, String?) -> Unit) :
    NetRequestCallback<SFCTimePickerResponse> {

    override fun onReceiveResponse(id: String?, result: SFCTimePickerResponse?) {
        LoadingManager.getInstance().hideLoading()
        // A body with a nonzero errno still counts as a failure.
        if (result == null || result.errno != 0) {
            block(null, result?.errmsg)
        } else {
            block(result.pickerItem(), null)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().hideLoading()
        block(null, response?.errmsg)
    }
}
