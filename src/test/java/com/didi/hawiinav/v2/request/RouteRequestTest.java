package com.didi.hawiinav.v2.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.hawiinav.outer.navigation.NaviRouteImpl;
import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.swig.pb.GeoPoint;
import com.didi.hawiinav.swig.pb.GuideRoute;
import com.didi.hawiinav.swig.pb.RoadName;
import com.didi.hawiinav.swig.pb.RouteReply;
import com.didi.hawiinav.swig.pb.TrafficLine;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.peltelin.driver.ServerReplies;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Route requests go to the route server; its protobuf reply is parsed into routes, a reroute retries until routes come. */
@RunWith(RobolectricTestRunner.class)
public class RouteRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "/navi/");

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    @Test
    public void firstRequestIsSentAndItsReplyParsedIntoRoutes() throws Exception {
        GuideRoute main = new GuideRoute.Builder().routeId(101L).eta(600).eda(5200)
                .points(Arrays.asList(point(116.30, 39.90), point(116.31, 39.90), point(116.31, 39.91)))
                .trafficLines(Arrays.asList(new TrafficLine.Builder().status(3).beginIdx(0).endIdx(1).build()))
                .roadNames(Arrays.asList(new RoadName.Builder().name("Main St").beginIdx(0).endIdx(2).build()))
                .build();
        GuideRoute other = new GuideRoute.Builder().routeId(102L).eta(720).eda(6100)
                .points(Arrays.asList(point(116.30, 39.90), point(116.31, 39.91))).build();
        replies.add(reply(new RouteReply.Builder().retCode(0).recommendInfo("fastest")
                .routes(Arrays.asList(main, other)).build()));
        final List<SearchRouteResultWrapper> results = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        new FirstRouteRequester(new RouteParams(9001, "driver"), config(), new NavigationCallbacks.RouteSearchCallback() {
            public void onSearchStart() { events.add("start"); }
            public void onSearchResult(SearchRouteResultWrapper result) { results.add(result); }
            public void onRetryExhausted() { events.add("exhausted"); }
        }).start();
        waitFor(results, 1);

        RecordedRequest request = replies.take();
        assertEquals("/navi/v2/orderroute", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"business_id\":9001") && body.contains("\"uid\":\"start-uid\"")
                && body.contains("\"requestType\":0"));
        assertEquals("[start]", events.toString());
        SearchRouteResultWrapper result = results.get(0);
        assertEquals("0", result.getErrorCode());
        assertEquals("fastest", result.getRecommendInfo());
        assertEquals(2, result.getRoutes().size());
        RouteInfo route = ((NaviRouteImpl) result.getRoutes().get(0)).getRouteInfo();
        assertEquals("101", route.getRouteId());
        assertEquals(10, route.expectTime);
        assertEquals(5200, route.radius);
        assertEquals(Arrays.asList(new LatLng(39.90, 116.30), new LatLng(39.90, 116.31), new LatLng(39.91, 116.31)),
                route.pathPoints);
        assertEquals("Main St", route.sections.get(0).roadName);
        assertEquals(2, route.sections.get(0).endNum);
        assertEquals(1, route.trafficLineEvents.size());
        assertEquals(3, route.trafficLineEvents.get(0).status);
        assertEquals(1, route.trafficLineEvents.get(0).endIndex);
        assertEquals("start-uid", route.getStartSegment().uid);
        assertEquals("102", ((NaviRouteImpl) result.getRoutes().get(1)).getRouteInfo().getRouteId());
    }

    @Test
    public void rerouteRetriesARetryableErrorAndDeliversTheRoutes() throws Exception {
        replies.add(reply(new RouteReply.Builder().retCode(40001).build()));
        replies.add(reply(new RouteReply.Builder().retCode(0).routes(Arrays.asList(new GuideRoute.Builder()
                .routeId(7L).eta(300).eda(1800).points(Arrays.asList(point(116.30, 39.90), point(116.32, 39.90)))
                .build())).build()));
        final List<String> results = new ArrayList<>();
        RequestConfig config = config();
        config.setTrackingParams(2);

        new RerouteRequester(new RouteParams(9006, "driver"), config, new Reroute(results)).start();
        waitFor(results, 2);
        assertEquals("[-1, reroute 40001 [] type 1]", results.toString());
        RecordedRequest first = replies.take();
        assertEquals("/navi/v2/route", first.getPath());
        assertEquals(null, first.getHeader("DidiMap-Retry"));

        // the retry goes out 2 s later, marked as a retry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitFor(results, 3);
        assertEquals("reroute 0 [7] type 1", results.get(2));
        assertEquals("1", replies.take().getHeader("DidiMap-Retry"));
    }

    @Test
    public void aNonRetryableErrorEndsTheRequestAndAFailedCallIsRetriedLater() throws Exception {
        replies.add(reply(new RouteReply.Builder().retCode(30007).build()));
        final List<SearchRouteResultWrapper> results = new ArrayList<>();
        NavigationCallbacks.RouteSearchCallback callback = new NavigationCallbacks.RouteSearchCallback() {
            public void onSearchStart() { }
            public void onSearchResult(SearchRouteResultWrapper result) { results.add(result); }
            public void onRetryExhausted() { }
        };
        new FirstRouteRequester(new RouteParams(9006, "driver"), config(), callback).start();
        waitFor(results, 1);
        assertEquals("30007", results.get(0).getErrorCode());
        assertTrue(results.get(0).getRoutes().isEmpty());
        replies.take();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());

        // an HTTP failure is no answer: the request is sent again after 5 s
        replies.add(new MockResponse().setResponseCode(502));
        replies.add(reply(new RouteReply.Builder().retCode(0).routes(Arrays.asList(new GuideRoute.Builder()
                .routeId(9L).points(Arrays.asList(point(116.30, 39.90), point(116.31, 39.90))).build())).build()));
        new FirstRouteRequester(new RouteParams(9006, "driver"), config(), callback).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(replies.take());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        waitFor(results, 2);
        assertEquals("0", results.get(1).getErrorCode());
        assertEquals("9", ((NaviRouteImpl) results.get(1).getRoutes().get(0)).getRouteInfo().getRouteId());
    }

    private static RequestConfig config() {
        RequestConfig config = new RequestConfig();
        config.setStartPoi(poi("start-uid", "Home", 39.90, 116.30));
        config.setEndPoi(poi("end-uid", "Office", 39.91, 116.31));
        config.setRouteId("100");
        return config;
    }

    private static NaviPoi poi(String uid, String name, double lat, double lng) {
        NaviPoi poi = new NaviPoi();
        poi.uid = uid;
        poi.name = name;
        poi.point = new LatLng(lat, lng);
        return poi;
    }

    private static GeoPoint point(double lng, double lat) {
        return new GeoPoint.Builder().lng(lng).lat(lat).build();
    }

    private static MockResponse reply(RouteReply reply) {
        return new MockResponse().setBody(new Buffer().write(reply.toByteArray()));
    }

    private static void waitFor(List<?> results, int count) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(results.toString(), count, results.size());
    }

    private static class Reroute implements NavigationCallbacks.NavSearchCallback {
        private final List<String> results;

        Reroute(List<String> results) {
            this.results = results;
        }

        public void onStateChanged(int state) { results.add(String.valueOf(state)); }
        public void onSearchProgress(int progress) { }
        public void onSearchResult(ArrayList<NaviRoute> routes, String errorCode) { }
        public void onRoutesResult(ArrayList<NaviRoute> routes, String errorCode) { }
        public void onRerouteTimeout() { results.add("timeout"); }

        public void onRerouteResult(ArrayList<NaviRoute> routes, String errorCode, int requestType) {
            List<String> ids = new ArrayList<>();
            for (NaviRoute route : routes) {
                ids.add(((NaviRouteImpl) route).getRouteInfo().getRouteId());
            }
            results.add("reroute " + errorCode + " " + ids + " type " + requestType);
        }
    }
}
