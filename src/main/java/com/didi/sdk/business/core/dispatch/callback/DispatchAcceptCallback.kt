/*
 * Records the outcome of a DispatchRepository request: each result goes first to the optional
 * business callback, then sets the shared DispatchRequest.resultHolder to success or failure.
 */
package com.didi.sdk.business.core.dispatch.callback

import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.dispatch.api.DispatchRequest
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider

class DispatchAcceptCallback(private val callback: DispatchBusinessServiceProvider.Callback?) : DispatchRepository.Callback {
    override fun onSuccess(data: Any?) {
        callback?.onSuccess(data)
        // This is set after the callback returns, so code run inside onSuccess still reads the
        // previous result value.
        DispatchRequest.resultHolder.result = DispatchRequest.RequestResult.REQUEST_SUCCESS.value
    }

    override fun onFail(response: Any?) {
        callback?.onFail(response)
        DispatchRequest.resultHolder.result = DispatchRequest.RequestResult.REQUEST_FAIL.value
    }
}
