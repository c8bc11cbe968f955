package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.EventTracker

/** Analytics of the range a driver picks for a switch. */
object ReportUtil {

    fun report(key: String, title: String, value: String, index: Int) {
        EventTracker.getInstance().trackEvent(
            "hh_modesettings_range_ck", mapOf("key" to key, "title" to title, "value" to value, "index" to index)
        )
    }
}
