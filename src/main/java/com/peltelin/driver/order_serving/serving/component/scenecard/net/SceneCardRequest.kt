/*
 * Builds the scene card POST request and sends it, tagging it with the order id and the current
 * city, and passes the reply to the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {
    fun getSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // The request is marked for the main thread, and the city id is read from the provider
        // each time a request is built.
        val netRequest = NetRequest.Builder()
            .setHost(ApiHostProvider.getInstance().getApiHost())
            .setApi("dGetSceneCard")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("city_id", CityInfoProvider.getInstance().getCityId())
            .build()
        // Returns whatever the network manager gives back for the sent request; the presenter
        // ignores this value.
        return NetConfigManager.getInstance().sendRequest(netRequest, callback)
    }
}
