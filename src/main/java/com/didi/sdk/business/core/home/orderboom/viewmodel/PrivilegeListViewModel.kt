/*
 * Fetches privilege data for a date and a range and publishes it through LiveData, with null
 * standing for missing input, an empty response or an error. Each call overwrites what an earlier
 * call published, so observers see only the latest outcome.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.PrivilegeData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import kotlinx.coroutines.launch

class PrivilegeListViewModel : ViewModel() {
    private val orderBoomBiz = OrderBoomBiz()
    private val mutablePrivilegeData = MutableLiveData<PrivilegeData?>()
    /**
     * Read-only view of the same object, so only this view model can change the value.
     */
    val privilegeData: LiveData<PrivilegeData?> = mutablePrivilegeData

    fun requestPrivilegeList(boomDate: String, boomRange: String) {
        // Without both a date and a range there is nothing to request; publish an empty result instead.
        if(StringUtils.isEmpty(boomDate) || StringUtils.isEmpty(boomRange)) {
            mutablePrivilegeData.value = null
            return
        }
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeList(boomDate, boomRange, object : NetRequestCallback<PrivilegeListResponse> {
                override fun onReceiveResponse(id: String?, result: PrivilegeListResponse?) {
                    // A missing response or missing data publishes null, just as an error does, so
                    // observers cannot tell these cases apart.
                    mutablePrivilegeData.value = result?.data
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // Failure clears data left by an earlier successful call instead of keeping
                    // it.
                    mutablePrivilegeData.value = null
                }
            })
        }
    }
}
