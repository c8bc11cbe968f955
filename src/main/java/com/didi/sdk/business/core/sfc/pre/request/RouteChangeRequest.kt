package com.didi.sdk.business.core.sfc.pre.request

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** Asks the server to change the order in which the travel's passengers are served. */
class RouteChangeRequest {
    fun changeRoute(travelId: String?, oid: String?, chType: String?, callback: NetRequestCallback<SFCChangeRouteResponse?>) {
        val request = NetRequest.Builder()
            .operation("dSfcChangeRoute")
            .baseParams(BusinessApi.getInstance().baseParams)
            .param("travel_id", travelId)
            .param("oid", oid)
            .param("ch_type", chType)
            .build()
        NetConfigManager.getInstance().execute(request, callback)
    }
}
