package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** Answer of dOrderBoom: the peak hours of the driver's city, each with its date and time range. */
class PrivilegeChartResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: PrivilegeChartData? = null

    class PrivilegeChartData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("boom_list")
        var boomList: List<BoomItem>? = null

        /** The reminder the driver may add for the coming peak. */
        @SerializedName("calendar_notice")
        var calendarNotice: CalendarNoticeInfo? = null
    }

    /** One peak period: the date and range that name it to the server, and the text shown. */
    class BoomItem {
        @SerializedName("boom_date")
        var boomDate: String? = null

        @SerializedName("boom_range")
        var boomRange: String? = null

        @SerializedName("text")
        var text: String? = null
    }
}
