/*
 * Coroutine body that sends a calendar notice to the server through OrderBoomBiz, wrapping the
 * caller's callback in AddOrderBoomNoticeCoroutineCallbackClosure.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.OrderBoomApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import kotlinx.coroutines.CoroutineScope

class AddOrderBoomNoticeCoroutine(private val info: CalendarNoticeInfo?, private val callback: OrderBoomApi.BoomNoticeCallback) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null info, title or content is sent as an empty string, so the request still goes out.
        OrderBoomBiz().requestAddNotice(info?.title ?: "",
                info?.content ?: "", AddOrderBoomNoticeCoroutineCallbackClosure(callback))
    }
}
