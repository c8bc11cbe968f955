package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The dispatch task as the server has it, and how often to ask again. */
class DispatchDetailResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("dispatch_id")
        var dispatchId: String? = null
        var status: Int? = null
        var title: String? = null
        var content: String? = null

        /** Seconds until the next detail request. */
        @SerializedName("poll_interval")
        var pollInterval: Int? = null
    }

    enum class DispatchTaskStatus(val code: Int) {
        WAIT(1),
        ACCEPT(2),
        NAVI(3),
        ARRIVED(4),
        END(5)
    }
}
