/*
 * No-argument action that resends the notice through BoomNoticeManager.callApiAddOrderBoomNotice,
 * reusing the info and callback it was built with on every run.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.OrderBoomApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo

class RetryCalendarProcess(private val info: CalendarNoticeInfo, private val callback: OrderBoomApi.BoomNoticeCallback) : () -> Unit {

    override fun invoke() {
        BoomNoticeManager.callApiAddOrderBoomNotice(info, callback)
    }

}
