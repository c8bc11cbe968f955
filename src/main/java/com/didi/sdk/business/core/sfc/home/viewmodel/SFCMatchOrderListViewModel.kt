package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HomeUiModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import kotlinx.coroutines.launch

/**
 * The passengers matching one tab's filters, page by page. [uiState] codes: 1 first page loading,
 * 2 error, 3 empty, 4 more pages to load, 5 content, 6 no network, 7 a further page failed.
 */
class SFCMatchOrderListViewModel : ViewModel() {

    val orderList = MutableLiveData<List<Any>?>()
    val uiState = MutableLiveData<Int>()
    val businessAreaLiveData = MutableLiveData<List<Address>?>()
    val destCountyLiveData = MutableLiveData<List<Address>?>()
    val businessAreaList: LiveData<List<Address>?> get() = businessAreaLiveData
    val destinationAddressList: LiveData<List<Address>?> get() = destCountyLiveData

    var cityAddress: Address? = null
        private set
    var countyAddress: Address? = null
        private set
    /** The business area picked on the in-city tab. */
    var currentAddress: Address? = null
        private set
    private var travelType: Int? = null
    private var sortItem: SortItem? = null
    private var selectItem: SelectItem? = null
    private var page = 0
    private var loading = false
    private var requestedPage = 0
    private val cards = ArrayList<SFCOrderResponse.PassengerCard>()

    fun setTravelType(type: Int?) {
        travelType = type
    }

    fun setCityAddress(address: Address?) {
        cityAddress = address
    }

    fun setCountyAddress(address: Address?) {
        countyAddress = address
    }

    fun setDistrict(address: Address?) = setCountyAddress(address)

    fun setBusinessArea(address: Address?) {
        currentAddress = address
    }

    fun setSortItem(item: SortItem?) {
        sortItem = item
    }

    fun setSelectItem(item: SelectItem?) {
        selectItem = item
    }

    fun isLoading(): Boolean = loading

    fun refresh() = loadPage(1)

    /** [type] 1 reloads from the first page, 2 loads the next one. */
    fun loadPage(type: Int) {
        val target = if (type == 1) 1 else page + 1
        if (target == 1) {
            uiState.value = 1
        }
        loading = true
        requestedPage = target
        val params = mapOf(
            "travel_type" to travelType,
            "dest_city_id" to cityAddress?.id,
            "dest_county_id" to countyAddress?.id,
            "area_id" to currentAddress?.id,
            "sort_type" to sortItem?.sortType,
            "select_value" to selectItem?.value
        )
        viewModelScope.launch {
            SFCHomeApi.getOrderList(target, params, OrderListCallback(this@SFCMatchOrderListViewModel, target))
        }
    }

    fun handleOrderListSuccess(page: Int, result: SFCOrderResponse) {
        if (page > 1 && page != requestedPage) return
        loading = false
        this.page = page
        if (page == 1) {
            cards.clear()
        }
        cards.addAll(result.data?.list ?: emptyList())
        if (cards.isEmpty()) {
            orderList.value = listOf(HomeUiModel.EmptyItem)
            uiState.value = 3
            return
        }
        orderList.value = cards.map { HomeUiModel.PassengerCardItem(it) }
        uiState.value = 5
        if (result.data?.hasMore == true) {
            uiState.value = 4
        }
    }

    fun handleOrderListFailure(page: Int, response: BaseNetResponse?) {
        if (page > 1 && page != requestedPage) return
        loading = false
        if (page > 1) {
            uiState.value = 7
            return
        }
        cards.clear()
        orderList.value = listOf(HomeUiModel.ErrorItem)
        uiState.value = if (response?.errno == NetConfigManager.ERRNO_NETWORK) 6 else 2
    }

    /** The counties of the picked destination city, into [destinationAddressList]. */
    fun loadCountyList() {
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch {
            SFCHomeApi.getDestCounty(cityAddress?.id, DestCountyCallback(this@SFCMatchOrderListViewModel))
        }
    }

    /** The popular business areas, into [businessAreaList]. */
    fun loadPopularList() {
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch {
            SFCHomeApi.getBusinessArea(BusinessAreaCallback(this@SFCMatchOrderListViewModel))
        }
    }

    /** Whether the passenger's order can still be invited; [block] gets the answer. */
    fun checkPassengerCard(orderId: String, block: (Boolean) -> Unit) {
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch(block = CheckStriveOrderContinuation(orderId, block))
    }
}
