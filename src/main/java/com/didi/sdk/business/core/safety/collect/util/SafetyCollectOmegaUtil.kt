package com.didi.sdk.business.core.safety.collect.util

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

object SafetyCollectOmegaUtil {

    /**
     * 采集信息超时 Sec
     */
    @JvmStatic
    fun hh_safety_collect_timeout_bt(collectType: Int, timeoutSecond: Long) {
        EventTracker.getInstance().trackEvent("hh_safety_collect_timeout_bt", mapOf("collect_type" to collectType, "timeout_second" to timeoutSecond))
    }
}
