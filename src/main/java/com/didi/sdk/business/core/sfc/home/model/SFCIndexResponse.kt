package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The hitch-ride home: its tabs, the travel tip texts and the platform rules. */
class SFCIndexResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("tabs")
        var tabs: List<TabItem>? = null

        @SerializedName("refresh_action")
        var refreshAction: String? = null

        @SerializedName("travel_tip_enabled")
        var isTravelTipEnabled: Boolean = false

        @SerializedName("travel_tip_template")
        var travelTipTemplate: String? = null

        @SerializedName("travel_tip_suffix")
        var travelTipSuffix: String? = null

        @SerializedName("rules")
        var rules: List<String>? = null
    }
}
