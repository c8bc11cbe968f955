package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.EventTracker

/**
 * 服务与行程结束页的司机侧埋点
 */
object DriverOmegaTracker {
    @JvmStatic
    fun trackOptionState(state: Int) {
        EventTracker.getInstance().track("hh_trip_end_evaluate_option_ck", mapOf("option_state" to state))
    }
}
