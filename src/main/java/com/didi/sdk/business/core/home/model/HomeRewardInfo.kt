package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** Reward activities the home shows; a banner is one line of the marquee. */
class HomeRewardInfo {

    class Data {
        class Banner {
            @SerializedName("activity_id")
            var activityId: String? = null

            @SerializedName("title")
            var title: String? = null

            @SerializedName("content")
            var content: String? = null

            @SerializedName("jump_url")
            var jumpUrl: String? = null

            /** "h5" or "applets". */
            @SerializedName("jump_url_type")
            var jumpUrlType: String? = null

            @SerializedName("log_data")
            var logData: Map<String, Any?>? = null

            @SerializedName("click_tracks")
            var clickTracks: ArrayList<String>? = null
        }
    }
}
