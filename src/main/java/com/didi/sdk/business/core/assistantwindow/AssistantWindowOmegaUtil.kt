/*
 * Reports dock events through the shared EventTracker singleton. One method sends the switch event
 * and the other the click event, and each passes the same three caller-supplied strings as the
 * page, dock_status and dock_status_sub properties.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.EventTracker

class AssistantWindowOmegaUtil {

    companion object {
        /**
         * JvmStatic lets Java callers call this as a static method on the class, without going
         * through Companion.
         */
        @JvmStatic
        fun trackDockSwitch(page: String, dock_status: String, dock_status_sub: String) {
            EventTracker
                .getInstance()
                .trackEvent(
                    "hh_dri_dock_sw", mapOf(
                        "page" to page,
                        "dock_status" to dock_status,
                        "dock_status_sub" to dock_status_sub,
                    )
                )
        }

        @JvmStatic
        fun trackDockClick(page: String, dock_status: String, dock_status_sub: String) {
            EventTracker
                .getInstance()
                .trackEvent(
                    "hh_dri_dock_ck", mapOf(
                        "page" to page,
                        "dock_status" to dock_status,
                        "dock_status_sub" to dock_status_sub,
                    )
                )
        }
    }

}
