package com.peltelin.driver.order_serving.serving.component.recommendpsg.request

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

class RecommendPsgRequest {
    fun request(oid: String, callback: NetRequestCallback<RecommendPsgResponse?>): Any? {
        val netRequest = NetRequest.Builder()
            .setHost(ApiHostProvider.getInstance().getApiHost())
            .setApi("dGetRecommendPsg")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", oid)
            .build()
        return NetConfigManager.getInstance().sendRequest(netRequest, callback)
    }
}
