package com.didi.sdk.business.core.home.util

import android.content.ContentValues
import android.provider.CalendarContract
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.ktx.appContext
import java.util.TimeZone

/** Puts reminders into the phone's calendar: an event in the first calendar, with an alarm before it starts. */
object CalendarUtil {

    class CalendarEvent(
        val title: String,
        val description: String,
        val startMillis: Long,
        val endMillis: Long,
        val advanceMinutes: Int
    )

    /** Adds the event and its reminder; false when there is no calendar or the calendar refuses it. */
    fun addEventToCalendar(event: CalendarEvent): Boolean {
        val resolver = appContext.contentResolver
        return try {
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
                null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.DTSTART, event.startMillis)
                put(CalendarContract.Events.DTEND, event.endMillis)
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return false
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLong())
                put(CalendarContract.Reminders.MINUTES, event.advanceMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
        } catch (e: Exception) {
            AppLogger.getInstance().warn("CalendarUtil", "add calendar event failed", e)
            false
        }
    }
}
