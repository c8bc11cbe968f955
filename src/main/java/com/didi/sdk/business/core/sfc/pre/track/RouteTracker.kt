package com.didi.sdk.business.core.sfc.pre.track

import com.didi.sdk.business.api.EventTracker

/** Events of the route-change dialog. */
object RouteTracker {
    fun trackShow(travelId: String?) {
        EventTracker.getInstance().trackEvent("hh_sfc_route_change_sw", mapOf("travel_id" to travelId))
    }

    fun trackClick(travelId: String?, label: String?) {
        EventTracker.getInstance().trackEvent("hh_sfc_route_change_ck", mapOf("travel_id" to travelId, "label" to label))
    }
}
