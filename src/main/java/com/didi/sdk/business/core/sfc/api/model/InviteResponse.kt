package com.didi.sdk.business.core.sfc.api.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer to an invitation: the driver's travel the passenger joins. */
class InviteResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("travel_id")
        var travelId: String? = null
    }
}
