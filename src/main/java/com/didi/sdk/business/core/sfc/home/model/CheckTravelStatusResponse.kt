package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

class CheckTravelStatusResponse : BaseNetResponse() {
    @SerializedName("data")
    var travelStatus: TravelStatus? = null

    class TravelStatus {
        @SerializedName("status")
        var status: Int? = null
    }
}
