package com.didi.sdk.business.core.statedetection

import com.didi.sdk.business.api.EventTracker

/** Analytics of the state-detection items: level 1 blocking, 2 advisory; the item's type; the button clicked. */
class StateDetectTracker {

    fun trackShow(level: Int, type: Int) {
        EventTracker.getInstance().trackEvent("hh_state_detect_item_sw", mapOf("level" to level, "type" to type))
    }

    fun trackClick(level: Int, type: Int, buttonText: String) {
        EventTracker.getInstance().trackEvent(
            "hh_state_detect_item_ck", mapOf("level" to level, "type" to type, "button" to buttonText)
        )
    }

    object TrackerEvent {
        val tracker = StateDetectTracker()
    }
}
