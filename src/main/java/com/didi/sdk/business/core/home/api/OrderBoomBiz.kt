/*
 * Builds and sends three network requests: one by city only, and two that also carry a date and a
 * range. Each suspend method moves to the IO dispatcher, builds a NetRequest with the current city
 * id and user token, and passes it to NetConfigManager with the caller's callback. Results reach
 * the caller only through that callback, since every method returns Unit.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.CityHelper
import com.didi.sdk.business.api.UserHelper
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.ToolsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderBoomBiz {
    suspend fun requestPrivilegeChart(callback: NetRequestCallback<PrivilegeChartResponse>) {
        // The city id and token are read each time the request runs, so a later city or login
        // change is picked up by the next call.
        withContext(Dispatchers.IO) {
            val netRequest = NetRequest.Builder()
                .api("dOrderBoom")
                .param("city_id", CityHelper.instance.cityId)
                .commonParams(UserHelper.instance.token)
                .build()
            NetConfigManager.instance.send(netRequest, callback)
        }
    }

    /**
     * boomDate and boomRange go out unchanged as boom_date and boom_range, with no format check
     * here.
     */
    suspend fun requestPrivilegeList(
        boomDate: String,
        boomRange: String,
        callback: NetRequestCallback<PrivilegeListResponse>
    ) {
        withContext(Dispatchers.IO) {
            val netRequest = NetRequest.Builder()
                .api("dOrderBoomPrivilege")
                .param("boom_date", boomDate)
                .param("boom_range", boomRange)
                .param("city_id", CityHelper.instance.cityId)
                .commonParams(UserHelper.instance.token)
                .build()
            NetConfigManager.instance.send(netRequest, callback)
        }
    }

    suspend fun requestAddNotice(
        boomDate: String,
        boomRange: String,
        callback:NetRequestCallback<BaseNetResponse>
    ) {
        withContext(Dispatchers.IO) {
            // The out-push setting is read at request time and sent as 1 when allowed and 0
            // otherwise, so the request goes out in both cases.
            val allow = ToolsHelper.instance.isAllowOutPush()
            val netRequest = NetRequest.Builder()
                .api("dOrderBoomNotice")
                .param("is_allow_out_push", if (allow) 1 else 0)
                .param("boom_date", boomDate)
                .param("boom_range", boomRange)
                .param("city_id", CityHelper.instance.cityId)
                .commonParams(UserHelper.instance.token)
                .build()
            NetConfigManager.instance.send(netRequest, callback)
        }
    }
}
