package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.EventTracker

/** Analytics of the good-order card. */
object ModeSettingsTracker {

    fun trackShow() {
        EventTracker.getInstance().trackEvent("hh_modesettings_good_order_card_sw")
    }

    fun trackClick() {
        EventTracker.getInstance().trackEvent("hh_modesettings_good_order_card_ck")
    }
}
