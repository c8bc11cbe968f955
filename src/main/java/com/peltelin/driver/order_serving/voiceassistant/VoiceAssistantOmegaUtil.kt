/*
 * Reports a voice assistant card display event to EventTracker, attaching the order id when given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.EventTracker

                                  class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun voiceAssistantCardShow(orderId: String?) {
            val hashMap = mutableMapOf<String, Any>()
            // A null order id sends the event with an empty map.
            if (orderId != null) {
                hashMap["order_id"] = orderId
            }
            EventTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", hashMap)
        }
    }
}
