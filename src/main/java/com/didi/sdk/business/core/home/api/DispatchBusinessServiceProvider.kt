package com.didi.sdk.business.core.home.api

/** The home's dispatch tasks: accepting and ending the task the server dispatched to the driver. */
interface DispatchBusinessServiceProvider {

    interface Callback {
        fun onSuccess(data: Any?)

        fun onFail(response: Any?)
    }

    fun acceptDispatch(dispatchId: String, callback: Callback?)

    fun endDispatch(dispatchId: String, callback: Callback?)
}
