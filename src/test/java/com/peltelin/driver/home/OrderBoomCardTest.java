package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.home.CalendarReminderTest;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's peak-hour card: the periods the server sends, the privileges of the first one, and another
 * period's privileges when the driver picks it; its reminder is sent to the server and put in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBoomCardTest {
    private static final String CHART = "{\"errno\":0,\"data\":{\"title\":\"Peak hours today\",\"boom_list\":["
            + "{\"boom_date\":\"2026-12-11\",\"boom_range\":\"7-9\",\"text\":\"07:00-09:00\"},"
            + "{\"boom_date\":\"2026-12-11\",\"boom_range\":\"17-19\",\"text\":\"17:00-19:00\"}]}}";
    private static final String PRIVILEGES = "{\"errno\":0,\"data\":{\"list\":[{\"title\":\"%s\","
            + "\"name\":\"Dispatch first\",\"description\":\"within 3 km\"}]}}";

    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/dOrderBoom");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static TextView awaitText(MainActivity home, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<TextView> shown = new ArrayList<>();
            texts(home.findViewById(com.peltelin.driver.R.id.hh_home_list), shown);
            for (TextView view : shown) {
                if (text.equals(view.getText().toString())) {
                    return view;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not shown: " + text);
    }

    private static String body(RecordedRequest request) {
        return request.getBody().readUtf8();
    }

    @Test
    public void chartShowsPeriodsAndThePickedPeriodsPrivileges() throws Exception {
        replies.add(CHART);
        replies.add(String.format(PRIVILEGES, "Morning priority"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(replies.take().getPath().endsWith("/dOrderBoom"));
        RecordedRequest first = replies.takeIdling(); // asked when the chart reaches the page
        assertTrue(first.getPath().endsWith("/dOrderBoomPrivilege"));
        String sent = body(first);
        assertTrue(sent, sent.contains("boom_date=2026-12-11") && sent.contains("boom_range=7-9"));

        awaitText(home, "Peak hours today");
        awaitText(home, "Morning priority");
        assertEquals("Dispatch first", awaitText(home, "Dispatch first").getText().toString());
        assertTrue(awaitText(home, "07:00-09:00").isSelected());

        replies.add(String.format(PRIVILEGES, "Evening priority"));
        awaitText(home, "17:00-19:00").performClick();
        assertTrue(body(replies.take()).contains("boom_range=17-19"));
        awaitText(home, "Evening priority");
        assertTrue(awaitText(home, "17:00-19:00").isSelected());
    }

    @Test
    public void reminderIsSentAndPutInTheCalendar() throws Exception {
        CalendarReminderTest.events.clear();
        Robolectric.setupContentProvider(CalendarReminderTest.Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        replies.add("{\"errno\":0,\"data\":{\"title\":\"Peak hours today\",\"calendar_notice\":{"
                + "\"title\":\"2026-12-11\",\"content\":\"17-19\",\"start_time\":1800000000,"
                + "\"duration\":7200,\"remind_time\":1799998200}}}");
        replies.add("{\"errno\":0}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        replies.take();

        awaitText(home, "Remind me").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = body(replies.take());
        assertTrue(sent, sent.contains("boom_date=2026-12-11") && sent.contains("boom_range=17-19")
                && sent.contains("is_allow_out_push=1"));
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Reminder added", ShadowToast.getTextOfLatestToast());
        ContentValues event = CalendarReminderTest.events.get(0);
        assertEquals(1_800_000_000_000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
    }
}
