package com.didi.sdk.business.core.sfc.chooseorder.api

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The choose-order page's requests about one travel. */
object SFCChooseOrderBiz {

    private suspend fun <T> send(operation: String, params: Map<String, Any?>, callback: NetRequestCallback<T>) {
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .operation(operation)
                .baseParams(BusinessApi.getInstance().baseParams)
                .params(params)
                .build()
            NetConfigManager.getInstance().execute(request, callback)
        }
    }

    suspend fun getSfcChooseOrderPage(travelId: String, callback: NetRequestCallback<SFCChooseOrderResponse>) =
        send("dGetSfcChooseOrderPage", mapOf("travel_id" to travelId), callback)

    suspend fun getPreCancelTravelInfo(travelId: String, callback: NetRequestCallback<SFCPreCancelTravelResponse>) =
        send("dSfcPreCancelTravel", mapOf("travel_id" to travelId), callback)

    suspend fun cancelTravel(travelId: String, actionType: String, callback: NetRequestCallback<BaseNetResponse>) =
        send("dSfcCancelTravel", mapOf("travel_id" to travelId, "action_type" to actionType), callback)
}
