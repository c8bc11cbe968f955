package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The departure times the driver may offer the passenger. */
class SFCTimePickerResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: PickerItem? = null

    fun pickerItem(): PickerItem? = data

    class PickerItem {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("times")
        var times: List<TimeItem>? = null
    }

    class TimeItem {
        @SerializedName("time")
        var time: Long = 0

        @SerializedName("text")
        var text: String? = null
    }
}
