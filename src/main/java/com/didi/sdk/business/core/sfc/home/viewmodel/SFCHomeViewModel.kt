package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import kotlinx.coroutines.launch

/**
 * The hitch-ride home: its index (tabs, tips, rules), activity banners and the driver's travels.
 */
class SFCHomeViewModel : ViewModel() {

    class HomeData {
        var indexData: SFCIndexResponse.Data? = null
        var actData: List<SFCActResponse.Item>? = null
        var travelData: List<SFCTravelResponse.TravelInfo>? = null
    }

    val homeData = HomeData()
    val home = MutableLiveData<HomeData>()
    val loading = MutableLiveData<Boolean>()
    val acts = MutableLiveData<List<SFCActResponse.Item>?>()

    fun load() {
        viewModelScope.launch {
            SFCHomeApi.getSfcIndex(GetSfcIndexCallback(this@SFCHomeViewModel))
            SFCHomeApi.getSfcIndexActs(GetSfcIndexActsCallback(this@SFCHomeViewModel))
            SFCHomeApi.getTravelList(GetTravelListCallback(this@SFCHomeViewModel))
        }
    }

    fun applySfcIndex(response: SFCIndexResponse) {
        homeData.indexData = response.data
        loading.value = false
        notifyUpdated()
    }

    fun notifyUpdated() {
        acts.value = homeData.actData
        home.value = homeData
    }

    /** Asks the state of the travel [travelId]; [block] gets (success, status, message). */
    fun checkTravelStatus(travelId: String, block: (Boolean, Int?, String?) -> Unit) {
        BusinessLoading.getInstance().showLoading()
        viewModelScope.launch(block = CheckTravelStatusLambda(travelId, block))
    }
}
