package com.didi.sdk.business.core.dispatch.report

import com.didi.sdk.business.api.EventTracker

/** Reports a pushed dispatch task: whether it was filtered because another task is running. */
object DispatchReporter {
    fun report(businessId: Int, level: Int, isFilter: Int, currentDispatchId: String?, currentDispatchStatus: Int?) {
        EventTracker.getInstance().trackEvent(
            "hh_dispatch_push_received", mapOf(
                "business_id" to businessId,
                "level" to level,
                "is_filter" to isFilter,
                "current_dispatch_id" to currentDispatchId,
                "current_dispatch_status" to currentDispatchStatus
            )
        )
    }
}
