package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.EventTracker

/** Analytics of the settings switches. */
object ModeSettingsTrack {

    fun reportShow(key: String?) {
        EventTracker.getInstance().trackEvent("hh_modesettings_switch_sw", mapOf("key" to key))
    }

    fun reportClick(key: String, value: String, extra: String, source: String) {
        EventTracker.getInstance().trackEvent(
            "hh_modesettings_switch_ck", mapOf("key" to key, "value" to value, "extra" to extra, "source" to source)
        )
    }
}
