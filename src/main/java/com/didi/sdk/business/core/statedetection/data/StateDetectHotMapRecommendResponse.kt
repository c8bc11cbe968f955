package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The hot-spot card of the state-detection page: a title and the spots to go to. */
class StateDetectHotMapRecommendResponse : BaseNetResponse() {
    @SerializedName("data")
    var recommendData: RecommendData? = null

    class RecommendData(
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("items") val items: List<RecommendItem>? = null
    ) {
        class RecommendItem {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("distance_desc")
            var distanceDesc: String? = null

            @SerializedName("lat")
            var lat: Double = 0.0

            @SerializedName("lng")
            var lng: Double = 0.0

            /** Whether a divider follows the item (all but the last). */
            var isLast: Boolean = false
        }
    }
}
