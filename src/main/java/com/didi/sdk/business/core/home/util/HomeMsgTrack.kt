package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.EventTracker

/** Analytics of the home title bar's message bubble. */
object HomeMsgTrack {

    fun trackShow() {
        EventTracker.getInstance().trackEvent("hh_home_msg_bubble_sw")
    }

    fun trackClick() {
        EventTracker.getInstance().trackEvent("hh_home_msg_bubble_ck")
    }
}
