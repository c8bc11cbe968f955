package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The travels the driver published. */
class SFCTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: List<TravelInfo>? = null

    class TravelInfo {
        @SerializedName("detail")
        var detail: Detail? = null

        @SerializedName("travel_list")
        var travelList: List<TravelItem>? = null
    }

    class Detail {
        @SerializedName("travel_id")
        var travelId: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    class TravelItem {
        @SerializedName("item_id")
        var itemId: String? = null
    }
}
