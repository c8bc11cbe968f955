/*
 * Reports passport logout analytics events through the shared EventTracker singleton.
 */
package com.didi.sdk.foundation.passport.preferences

import com.didi.sdk.business.api.EventTracker

class PassportTrackUtil {

    companion object {

        @JvmStatic
        fun trackLogoutSucceedEvent() {
            EventTracker.getInstance().trackEvent("hh_driver_login_en")
        }

        /**
         * Sends the scene code and the optional params, which are null when omitted, together as
         * the event's attribute map.
         */
        @JvmStatic
        fun trackLogoutEvent(scene: Int, params: String? = null) {
            EventTracker.getInstance()
                    .trackEvent(
                            "tech_kickoff_report",
                            mapOf("scene" to scene, "params" to params))
        }
    }
}
