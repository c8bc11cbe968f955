/*
 * Handles the reply to the business-area request by hiding the loading indicator on every outcome,
 * then either toasting the server's error message or publishing the returned area name to the view
 * model's businessAreaLiveData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(
    private val viewModel: SFCMatchOrderListViewModel
) :
    NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveResponse(id: String?, result: SFCBusinessAreaResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A null result also takes this branch, because null is not 0; below this check result is
        // smart-cast to non-null.
        if (result?.errno != 0) {
            ToastHelper2.getInstance().showToast(result?.errmsg)
            return
        }
        viewModel.businessAreaLiveData.value = result.data?.name
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
    }
}
