package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A peak-hour reminder the driver asked for: what, when (seconds), how long, and when to remind. */
class CalendarNoticeInfo : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("duration")
    var duration: Long? = null

    @SerializedName("remind_time")
    var remindTime: Long? = null
}
