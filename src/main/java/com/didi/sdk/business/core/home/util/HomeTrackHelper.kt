package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.EventTracker

/** Analytics of the home's marquee and peak-hour card. */
object HomeTrackHelper {

    fun trackBannerShow(logData: Map<String, Any?>?, title: String?, cityId: String?, userId: String?) {
        val params = HashMap<String, Any?>(logData ?: emptyMap())
        params["title"] = title
        params["city_id"] = cityId
        params["uid"] = userId
        EventTracker.getInstance().trackEvent("hh_home_banner_sw", params)
    }

    fun trackBannerClick(logData: Map<String, Any?>?, title: String?) {
        val params = HashMap<String, Any?>(logData ?: emptyMap())
        params["title"] = title
        EventTracker.getInstance().trackEvent("hh_home_banner_ck", params)
    }

    fun trackPrivilegeClick(title: String?) {
        EventTracker.getInstance().trackEvent("hh_home_order_boom_privilege_ck", mapOf("title" to title))
    }
}
