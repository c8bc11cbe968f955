package com.didi.sdk.business.core.statedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.foundation.net.NetConfigManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The state-detection page shows the blocking item it was given and the hot spots the server recommends (also when
 * the other request fails); a spot's "Go" opens the driver's navigation app on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StateDetectTest {
    private static final String SPOTS = "{\"errno\":0,\"data\":{\"title\":\"Hot spots nearby\",\"items\":["
            + "{\"title\":\"Airport T3\",\"distance_desc\":\"2.1km\",\"lat\":40.08,\"lng\":116.6}]}}";
    private final MockWebServer server = new MockWebServer();
    private String recommendBody;
    private MockResponse ordersReply = new MockResponse().setBody("{\"errno\":0,\"order_list\":[]}");

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/dStateDetectHotMapRecommend")) {
                    return new MockResponse().setBody(recommendBody);
                }
                return ordersReply;
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> awaitTexts(NewStateDetectActivity page, String text, List<TextView> views)
            throws InterruptedException {
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (!shown.contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            views.clear();
            shown.clear();
            collect(page.getWindow().getDecorView(), views);
            for (TextView view : views) {
                shown.add(String.valueOf(view.getText()));
            }
        }
        return shown;
    }

    private NewStateDetectActivity start(String strong) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStateDetectActivity.class)
                .putExtra(NewStateDetectActivity.EXTRA_STRONG_INFO, strong);
        return Robolectric.buildActivity(NewStateDetectActivity.class, intent).setup().get();
    }

    @Test
    public void blockingItemAndRecommendedSpotsAreShown() throws Exception {
        recommendBody = SPOTS;
        NewStateDetectActivity page = start("[{\"type\":3,\"title\":\"Licence expired\","
                + "\"message\":\"Upload a new licence\",\"button\":{\"text\":\"Upload\",\"url\":\"https://h5.example/licence\"}}]");

        List<TextView> views = new ArrayList<>();
        List<String> shown = awaitTexts(page, "Airport T3", views);
        assertTrue(shown.toString(), shown.containsAll(List.of(
                "Licence expired", "Upload a new licence", "Upload", "Hot spots nearby", "Airport T3", "2.1km")));

        // the blocking item's button opens its page
        for (TextView view : views) {
            if ("Upload".contentEquals(view.getText())) {
                assertEquals(View.VISIBLE, view.getVisibility());
                view.performClick();
            }
        }
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("https://h5.example/licence", opened.getDataString());
    }

    @Test
    public void goOnAHotSpotOpensTheChosenNavigationAppOnIt() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("nav_xorder_settings", Context.MODE_PRIVATE)
                .edit().putString("navi_app", "com.autonavi.minimap").commit();
        recommendBody = SPOTS;
        NewStateDetectActivity page = start("[]");
        awaitTexts(page, "Airport T3", new ArrayList<>());

        page.findViewById(R.id.hh_state_detection_recommend_go).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", opened.getPackage());
        assertEquals("geo:40.08,116.6?q=Airport%20T3", opened.getDataString());
    }

    @Test
    public void failedOrderRequestStillShowsTheHotSpots() throws Exception {
        ordersReply = new MockResponse().setResponseCode(500);
        recommendBody = SPOTS;
        NewStateDetectActivity page = start("[]");

        List<String> shown = awaitTexts(page, "Airport T3", new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Hot spots nearby", "Airport T3", "2.1km")));
    }

    @Test
    public void itemWithoutButtonAndFailedRecommendShowOnlyTheItem() throws Exception {
        recommendBody = "not json";
        NewStateDetectActivity page = start("[{\"type\":1,\"title\":\"Account frozen\",\"message\":\"Call us\"}]");
        List<TextView> views = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (server.getRequestCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        List<String> shown = awaitTexts(page, "Account frozen", views);
        assertTrue(shown.contains("Call us"));
        assertEquals(shown.toString(), 3, shown.size()); // title, message, hidden button: no hot-spot card
        for (TextView view : views) {
            if (view.getId() == R.id.button_view) {
                assertEquals(View.GONE, view.getVisibility());
            }
        }
    }
}
