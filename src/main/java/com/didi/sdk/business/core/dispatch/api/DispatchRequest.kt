package com.didi.sdk.business.core.dispatch.api

/** The result of the last accept request of a dispatch task. */
object DispatchRequest {

    enum class RequestResult(val value: Int) {
        REQUEST_NONE(0),
        REQUEST_SUCCESS(1),
        REQUEST_FAIL(2)
    }

    class ResultHolder {
        @Volatile
        var result: Int = RequestResult.REQUEST_NONE.value
    }

    @JvmField
    val resultHolder = ResultHolder()
}
