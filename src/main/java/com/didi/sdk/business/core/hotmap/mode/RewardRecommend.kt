package com.didi.sdk.business.core.hotmap.mode

import com.google.gson.annotations.SerializedName

/** A recommended hot spot with a reward: where it is and what it offers. */
class RewardRecommend {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("distance_desc")
    var distanceDesc: String? = null

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0
}
