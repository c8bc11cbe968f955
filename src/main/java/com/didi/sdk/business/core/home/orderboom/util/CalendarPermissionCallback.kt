/*
 * Calendar-access permission callback that calls BoomNoticeManager.callApiAddOrderBoomNotice with
 * the same info and callback for both outcomes.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.core.home.api.OrderBoomApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarUtil
import com.didi.sdk.business.core.home.util.toCalendarEvent

// The notice is always sent to the server; the local calendar event is only added when access is granted.
class CalendarPermissionCallback(private val info: CalendarNoticeInfo, private val callback: OrderBoomApi.BoomNoticeCallback): PermissionServiceProvider.RequestCallback {

    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission?) {
        // The server call runs first, so the notice is sent even when no calendar event can be
        // built.
        BoomNoticeManager.callApiAddOrderBoomNotice(info, callback)
        // If toCalendarEvent yields null, the method returns after the server call and the
        // calendar is left untouched.
        val event = info.toCalendarEvent() ?: return
        CalendarUtil.addEventToCalendar(event)
    }

    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission?) {
        BoomNoticeManager.callApiAddOrderBoomNotice(info, callback)
    }
}
