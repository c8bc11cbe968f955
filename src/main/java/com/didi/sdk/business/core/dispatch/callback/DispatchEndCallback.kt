/*
 * Passes a DispatchRepository result unchanged to the optional business callback; with a null
 * callback both outcomes do nothing, and no shared result state is written.
 */
package com.didi.sdk.business.core.dispatch.callback

import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider

class DispatchEndCallback(private val callback: DispatchBusinessServiceProvider.Callback?) : DispatchRepository.Callback {
    override fun onSuccess(data: Any?) {
        callback?.onSuccess(data)
    }

    override fun onFail(response: Any?) {
        callback?.onFail(response)
    }
}
