/*
 * Fetches privilege chart data through OrderBoomBiz and exposes it as read-only LiveData.
 * requestPrivilegeChart shows the shared loading indicator before starting the request in
 * viewModelScope; each callback hides it, then publishes the response data or null.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

class OrderBoomViewModel : ViewModel() {

    private val orderBoomBiz: OrderBoomBiz = OrderBoomBiz()
    /**
     * Written only in this class; holds no value until the first callback arrives.
     */
    private val _privilegeCharData: MutableLiveData<PrivilegeChartResponse.PrivilegeChartData?> =
        MutableLiveData<PrivilegeChartResponse.PrivilegeChartData?>()
    val privilegeCharData: LiveData<PrivilegeChartResponse.PrivilegeChartData?>
        get() {
            return _privilegeCharData
        }

    fun requestPrivilegeChart() {
        BusinessApi.instance.showLoading()
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeChart(object : NetRequestCallback<PrivilegeChartResponse> {
                override fun onReceiveResponse(id: String?, result: PrivilegeChartResponse?) {
                    BusinessApi.instance.hideLoading()
                    // A null result or missing data also publishes null, so observers cannot tell
                    // it apart from an error.
                    _privilegeCharData.value = result?.data
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    BusinessApi.instance.hideLoading()
                    // Null signals failure and replaces any chart published earlier.
                    _privilegeCharData.value = null
                }

            })
        }
    }
}
