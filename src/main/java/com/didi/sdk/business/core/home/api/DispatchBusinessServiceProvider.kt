package com.didi.sdk.business.core.home.api

/** The home's dispatch tasks: who hears the answer to the driver's action on the task the server dispatched. */
interface DispatchBusinessServiceProvider {

    interface Callback {
        fun onSuccess(data: Any?)

        fun onFail(response: Any?)
    }
}
