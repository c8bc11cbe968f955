package com.didi.sdk.business.core.dispatch.model

import com.google.gson.annotations.SerializedName

/** A dispatch task pushed by the server (DMC). */
class DispatchDmcData {
    class Data {
        @SerializedName("dispatch_id")
        var dispatchId: String? = null

        @SerializedName("business_id")
        var businessId: Int = 0
        var level: Int = 0

        @SerializedName("pop_info")
        var popInfo: PopInfo? = null
    }

    /** What the wait page shows. */
    class PopInfo {
        var title: String? = null
        var content: String? = null
    }
}
