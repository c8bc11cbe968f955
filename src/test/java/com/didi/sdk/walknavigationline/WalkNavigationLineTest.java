package com.didi.sdk.walknavigationline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.Polyline;
import com.didi.sdk.walknavigationline.model.DoubleGeo;
import com.didi.sdk.walknavigationline.util.WalkNavigationConstant;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.ServerReplies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The walking route from the driver to the pickup point is asked of the route server and drawn on the map. */
@RunWith(RobolectricTestRunner.class)
public class WalkNavigationLineTest {

    private static final DoubleGeo DRIVER = new DoubleGeo(39.9080, 116.3970);
    private static final DoubleGeo PICKUP = new DoubleGeo(39.9090, 116.3980);

    private MockWebServer server;
    private ServerReplies replies;
    private final DidiMap map = new DidiMap();
    private final List<Integer> statuses = new ArrayList<>();
    private WalkNavigationLine line;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        replies = new ServerReplies(server, WalkNavigationConstant.REQUEST_WALK_LINE);
        System.setProperty("rideapp.host.override", server.url("/").toString());
        OmegaSDK.clearEvents();
        line = new WalkNavigationLine(RuntimeEnvironment.getApplication(), map, statuses::add);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    @Test
    public void theRouteReplyIsDrawnAsTheWalkingLine() throws Exception {
        replies.add("{\"errno\":0,\"points\":[{\"lat\":39.9080,\"lng\":116.3970},{\"lat\":39.9085,\"lng\":116.3971},"
                + "{\"lat\":39.9090,\"lng\":116.3980}]}");

        line.show("order-7", DRIVER, PICKUP, WalkNavigationConstant.WAIT_PICK_ENTRANCE);

        RecordedRequest request = replies.take();
        assertEquals("/" + WalkNavigationConstant.REQUEST_WALK_LINE, request.getPath());
        JSONObject sent = new JSONObject(gunzip(request.getBody().readByteArray()));
        assertEquals("order-7", sent.getString("order_id"));
        assertEquals(39.9090, sent.getJSONObject("end").getDouble("lat"), 0);
        awaitStatus();

        assertEquals(1, map.getPolylines().size());
        Polyline drawn = map.getPolylines().get(0);
        assertEquals(3, drawn.getPoints().size());
        assertEquals(116.3971, drawn.getPoints().get(1).longitude, 0);
        assertEquals(3, line.getRouteLine().getRoutePoints().size());
        assertEquals("140", line.getRouteLine().getDistance());
        assertEquals("[2]", statuses.toString());
        assertEquals(5, lastWalkEvent().getAttr("status"));
        assertEquals("pickwait", lastWalkEvent().getAttr("page_id"));

        line.hide();
        assertTrue(drawn.isRemoved());
        assertNull(line.getRouteLine());
        assertEquals("[2, 1]", statuses.toString());
    }

    @Test
    public void aFailedOrEmptyReplyDrawsNothing() throws Exception {
        replies.add(new MockResponse().setResponseCode(503));
        line.show("order-7", DRIVER, PICKUP, WalkNavigationConstant.WAIT_PICK_ENTRANCE);
        replies.take();
        assertEquals(4, awaitWalkEvent().getAttr("status"));

        OmegaSDK.clearEvents();
        replies.add("{\"errno\":1,\"points\":[]}");
        line.show("order-7", DRIVER, PICKUP, WalkNavigationConstant.WAIT_PICK_ENTRANCE);
        replies.take();
        assertEquals(2, awaitWalkEvent().getAttr("status"));

        ShadowLooper.idleMainLooper();
        assertTrue(map.getPolylines().isEmpty());
        assertTrue(statuses.isEmpty());
    }

    @Test
    public void aPickupTooFarAwayAsksNothing() throws Exception {
        line.show("order-7", DRIVER, new DoubleGeo(39.9200, 116.3980), WalkNavigationConstant.WAIT_PICK_ENTRANCE);
        line.show("order-7", null, PICKUP, WalkNavigationConstant.WAIT_PICK_ENTRANCE);

        assertEquals(0, server.getRequestCount());
        assertEquals(2, OmegaSDK.getEvents().size());
        assertEquals(3, OmegaSDK.getEvents().get(0).getAttr("status"));
        assertEquals(1, OmegaSDK.getEvents().get(1).getAttr("status"));
    }

    private void awaitStatus() throws InterruptedException {
        for (int i = 0; i < 100 && statuses.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private Event awaitWalkEvent() throws InterruptedException {
        for (int i = 0; i < 100 && lastWalkEvent() == null; i++) {
            Thread.sleep(50);
        }
        return lastWalkEvent();
    }

    private static Event lastWalkEvent() {
        Event last = null;
        for (Event event : new ArrayList<>(OmegaSDK.getEvents())) {
            if ("map_walk_navigation_sw".equals(event.getEventId())) {
                last = event;
            }
        }
        return last;
    }

    private static String gunzip(byte[] data) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
