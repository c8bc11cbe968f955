package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.home.util.CalendarUtil;
import com.didi.sdk.business.core.home.util.CalendarUtilKtKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A peak-hour notice becomes a calendar event in the first calendar, with an alarm before it starts. */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {
    public static final List<ContentValues> events = new ArrayList<>();
    static final List<ContentValues> reminders = new ArrayList<>();
    static boolean hasCalendar = true;

    public static class Calendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {CalendarContract.Calendars._ID});
            if (hasCalendar) {
                cursor.addRow(new Object[] {7L});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) {
                events.add(values);
                return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 42);
            }
            reminders.add(values);
            return ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, 1);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static CalendarNoticeInfo notice(String content) {
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.setTitle("Evening peak");
        info.setContent(content);
        info.setStartTime(1_800_000_000L);
        info.setDuration(7200L);
        info.setRemindTime(1_800_000_000L - 30 * 60);
        return info;
    }

    @Test
    public void noticeIsAddedWithItsAlarm() {
        events.clear();
        reminders.clear();
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        CalendarUtil.CalendarEvent event = CalendarUtilKtKt.toCalendarEvent(notice("Bonus x1.5 from 18:00"));

        assertTrue(CalendarUtil.INSTANCE.addEventToCalendar(event));
        ContentValues added = events.get(0);
        assertEquals(7L, (long) added.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals("Evening peak", added.getAsString(CalendarContract.Events.TITLE));
        assertEquals(1_800_000_000_000L, (long) added.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(1_800_007_200_000L, (long) added.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(42L, (long) reminders.get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(30, (int) reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void noContentOrNoCalendarAddsNothing() {
        events.clear();
        assertNull(CalendarUtilKtKt.toCalendarEvent(notice("")));
        hasCalendar = false;
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        assertFalse(CalendarUtil.INSTANCE.addEventToCalendar(CalendarUtilKtKt.toCalendarEvent(notice("x"))));
        assertTrue(events.isEmpty());
        hasCalendar = true;
    }
}
