package com.didi.sdk.business.core.sfc.pre.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The route-change dialog: its title and the orders of the travel in the order they are served. */
class SFCRouteDialogModel : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("schedule_list")
    var scheduleList: List<ScheduleItem>? = null

    class ScheduleItem : Serializable {
        @SerializedName("oid")
        var oid: String? = null

        @SerializedName("text")
        var text: String? = null

        /** The kind of change a tap on this item asks for. */
        @SerializedName("ch_type")
        var chType: String? = null

        @SerializedName("track_label")
        var trackLabel: String? = null
    }
}
