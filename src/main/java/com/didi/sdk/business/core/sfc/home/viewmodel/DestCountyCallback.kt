/*
 * Handles the destination-county reply: the loading indicator is hidden whatever happens, then an
 * error code or network error shows its message as a toast, and success writes the county name
 * into the view model's destCountyLiveData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(id: String?, result: SFCDestCountyResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A missing result counts as an error too, since null differs from 0.
        if (result?.errno != 0) {
            ToastHelper2.getInstance().showToast(result?.errmsg)
            return
        }
        viewModel.destCountyLiveData.value = result.data?.name
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
    }
}
