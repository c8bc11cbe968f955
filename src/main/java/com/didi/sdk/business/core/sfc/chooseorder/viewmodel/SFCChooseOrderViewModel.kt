package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

/**
 * One published travel: its page (the orders to choose from), and cancelling it.
 */
class SFCChooseOrderViewModel : ViewModel() {

    /** true when the page failed to load. */
    val loadingState = MutableLiveData<Boolean>()
    val chooseOrderPage = MutableLiveData<SFCChooseOrderResponse.Data?>()
    val preCancelTravelInfo = MutableLiveData<SFCPreCancelTravelResponse.Data?>()
    val errorMessage = MutableLiveData<String?>()

    fun load(travelId: String) {
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch(block = ChooseOrderLambda(travelId, this))
    }

    fun showError(message: String?) {
        errorMessage.value = message
    }

    /** Asks what cancelling the travel would mean; the answer comes in [preCancelTravelInfo]. */
    fun preCancelTravel(travelId: String) {
        viewModelScope.launch(block = PreCancelTravelLambda(travelId, this))
    }

    /** Cancels the travel for the reason [actionType]; the pages learn it as a travel-cancel push. */
    fun cancelTravel(travelId: String, actionType: String) {
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch {
            SFCChooseOrderBiz.cancelTravel(travelId, actionType, object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
                    LoadingHelper.getInstance().hideLoading()
                    if (result?.errno == 0) {
                        SFCTravelPushManager.notifyTravelCancel(TravelCancelModel(travelId, result.errmsg))
                    } else {
                        ToastHelper2.getInstance().showToast(result?.errmsg)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    LoadingHelper.getInstance().hideLoading()
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                }
            })
        }
    }
}
