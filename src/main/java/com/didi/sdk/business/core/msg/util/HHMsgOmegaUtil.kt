/*
 * Sends a message-item event through the event tracker and builds its parameter map only from the
 * arguments that are non-null.
 */
package com.didi.sdk.business.core.msg.util

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

/**
 * 消息模块 Omega 埋点
 */
object HHMsgOmegaUtil {

    private val EVENT_ID_PREFIX = "hh_"

    /**
     * 消息条目埋点，只上报非空参数
     */
    @JvmStatic
    fun hh_msg_item_sw(page: String?, statisticsContent: String?) {
        val paramMap: MutableMap<String, String> = HashMap()
        if (page != null) {
            paramMap["page"] = page
        }
        if (statisticsContent != null) {
            paramMap["statistics_content"] = statisticsContent
        }

        // The event id resolves to hh_msg_item_sw. The event is still sent with an empty map when
        // both arguments are null.
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", paramMap)
    }
}
