package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.OrderBoomApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** Hands the server's answer to a reminder request on to the caller's callback. */
internal class AddOrderBoomNoticeCoroutineCallbackClosure(private val callback: OrderBoomApi.BoomNoticeCallback) :
    NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
        if (result != null && result.errno == 0) {
            callback.onSuccess()
        } else {
            callback.onFail(result?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        callback.onFail(response?.errmsg)
    }
}
