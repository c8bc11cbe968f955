package com.didi.sdk.business.core.dispatch

import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The dispatch task's requests: its detail and the driver's arrival. A reply with errno 0
 * goes to [Callback.onSuccess], anything else (the reply or the error) to [Callback.onFail].
 */
object DispatchRepository {

    interface Callback {
        fun onSuccess(o: Any?)

        fun onFail(o: Any?)
    }

    fun requestDispatchDetail(dispatchID: String, scene: Int?, action: Int?, callback: Callback) {
        val request = NetRequest.Builder().api("dGetDispatchDetail")
            .param("dispatch_id", dispatchID)
            .param("scene", scene)
            .param("action", action)
            .build()
        NetConfigManager.getInstance().sendRequest(request, object : NetRequestCallback<DispatchDetailResponse> {
            override fun onReceiveResponse(id: String?, response: DispatchDetailResponse?) = relay(response, callback)

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onFail(response)
        })
    }

    fun requestDispatchArrived(dispatchID: String, callback: Callback) {
        val request = NetRequest.Builder().api("dDispatchArrived").param("dispatch_id", dispatchID).build()
        NetConfigManager.getInstance().sendRequest(request, object : NetRequestCallback<DispatchArrivedResponse> {
            override fun onReceiveResponse(id: String?, response: DispatchArrivedResponse?) = relay(response, callback)

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onFail(response)
        })
    }

    private fun relay(response: BaseNetResponse?, callback: Callback) {
        if (response != null && response.errno == 0) callback.onSuccess(response) else callback.onFail(response)
    }
}
