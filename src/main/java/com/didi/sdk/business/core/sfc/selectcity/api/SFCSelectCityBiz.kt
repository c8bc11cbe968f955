/*
 * Requests destination-city data from the server: it builds a request carrying shared base
 * parameters plus the current city id and coordinates, then passes it with the caller's callback
 * to the network manager.
 */
package com.didi.sdk.business.core.sfc.selectcity.api

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCSelectCityBiz {

    suspend fun getDestCity(callback: NetRequestCallback<SFCDestCityResponse>) {
        // Work runs on the IO dispatcher, and the function resumes when execute returns; results
        // reach the caller only through the callback.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .operation("dGetDestCity")
                .baseParams(BusinessApi.getInstance().baseParams)
                .param("city_id", LocationInfo.getInstance().cityId)
                .param("lat", LocationInfo.getInstance().lat)
                .param("lng", LocationInfo.getInstance().lng)
                .build()
            NetConfigManager.getInstance().execute(request, callback)
        }

    }
}
