package com.didi.sdk.business.core.statedetection.track

import com.didi.sdk.business.api.EventTracker

/** Analytics of the state-detection page's hot-spot card. */
object StateDetectTracker {

    fun trackShow() {
        EventTracker.getInstance().trackEvent("hh_state_detect_hotmap_card_sw")
    }

    fun trackClick() {
        EventTracker.getInstance().trackEvent("hh_state_detect_hotmap_card_ck")
    }
}
