/*
 * Turns a nullable CalendarNoticeInfo into a CalendarUtil.CalendarEvent. It returns null when the
 * content is empty or when start time, duration or remind time is missing.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.tools.utils.StringUtils

fun CalendarNoticeInfo?.toCalendarEvent(): CalendarUtil.CalendarEvent? {
    val sTime = this?.startTime
    val du = this?.duration
    val rTime = this?.remindTime
    if (!StringUtils.isEmpty(this?.content) && sTime != null && du != null && rTime != null) {
        val startMillis = sTime * 1000
        val endMillis = (sTime + du) * 1000
        // The lead time is start minus remind, divided by 60 and truncated toward zero. For
        // example, start 1000 and remind 700 give 5, while a remind time after the start gives a
        // negative value.
        val advanceMinutes = ((sTime - rTime) / 60).toInt()
        return CalendarUtil.CalendarEvent(
            this?.title ?: "",
            this?.content ?: "",
            startMillis,
            endMillis,
            advanceMinutes
        );
    }
    return null
}
