package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The hitch-ride home's requests to the driver API.
 */
object SFCHomeApi {

    private fun builder(operation: String): NetRequest.Builder = NetRequest.Builder()
        .operation(operation)
        .baseParams(BusinessApi.getInstance().baseParams)
        .param("city_id", LocationInfo.getInstance().cityId)
        .param("lat", LocationInfo.getInstance().lat)
        .param("lng", LocationInfo.getInstance().lng)

    private suspend fun <T> send(request: NetRequest.Builder, callback: NetRequestCallback<T>) {
        withContext(Dispatchers.IO) {
            NetConfigManager.getInstance().execute(request.build(), callback)
        }
    }

    suspend fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) =
        send(builder("dGetSfcIndex"), callback)

    suspend fun getSfcIndexActs(callback: NetRequestCallback<SFCActResponse>) =
        send(builder("dGetSfcIndexActs"), callback)

    suspend fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>) =
        send(builder("dGetSfcTravelList"), callback)

    /** A page (from 1) of the passengers matching the filters in [params]. */
    suspend fun getOrderList(page: Int, params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>) =
        send(builder("dGetSfcMatchOrderList").param("page", page).params(params), callback)

    suspend fun getBusinessArea(callback: NetRequestCallback<SFCBusinessAreaResponse>) =
        send(builder("dGetSfcBusinessArea"), callback)

    suspend fun getDestCounty(destCityId: String?, callback: NetRequestCallback<SFCDestCountyResponse>) =
        send(builder("dGetSfcDestCounty").param("dest_city_id", destCityId), callback)

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
        send(builder("dSfcCheckTravelStatus").param("travel_id", travelId), callback)

    /** Whether the order [oid] can still be invited (no other driver is getting it). */
    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) =
        send(builder("dSfcCheckStriveOrder").param("oid", oid), callback)

    suspend fun requestPsgStartTime(oid: String, callback: NetRequestCallback<SFCTimePickerResponse>) =
        send(builder("dSfcGetPsgStartTime").param("oid", oid), callback)
}
