package com.didi.nav.sdk.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;

import com.didi.hawiinav.swig.pb.GeoPoint;
import com.didi.hawiinav.swig.pb.GuideRoute;
import com.didi.hawiinav.swig.pb.RouteReply;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.data.TtsData;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.TextMessage;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.NavigationParams;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.nav.sdk.common.navigation.RouteRequester;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.keyreport.tts.TTSProvider;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.foundation.spi.ProviderLoader;
import com.peltelin.driver.ServerReplies;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The order page's navigation (DriverNavigationImpl over DiDiNavigationPresenter): the route server's routes are
 * shown and the first instruction spoken, a chosen route replaces the current one, arriving ends the navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverNavigationImplTest {
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "/navi/");
    private final List<String> events = new ArrayList<>();
    private DriverNavigationImpl navigation;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("rideapp.host.override", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        setTtsEngine(null);
        navigation = new DriverNavigationImpl(app, new DidiMap(), new NavigationParams());
        navigation.attachView(new FrameLayout(app), null);
        navigation.setNavVoiceOpen(true);
        // the order page speaks the navigation's texts through the app's TTS provider
        navigation.setNavTtsCallback(new DiDiNavigationContract.NavigationContract.NavTtsCallback() {
            @Override
            public void onMessage(TextMessage message) {
                ProviderLoader.load(TTSProvider.class).get().onPlayVoice(message.getText());
            }

            @Override
            public void onTts(TtsData ttsWrapper) {
            }

            @Override
            public void onTts(String url) {
            }
        });
        navigation.setNavCloseCallback(new DiDiNavigationContract.NavigationContract.NavCloseCallback() {
            @Override
            public void onArrive(NavArrivedEventBackInfo info, boolean inFullNav) {
                events.add("arrive");
            }

            @Override
            public void onNavClose() {
                events.add("close");
            }

            @Override
            public void onRetry() {
                events.add("retry");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        navigation.destroy();
        setTtsEngine(null);
        System.clearProperty("rideapp.host.override");
        server.shutdown();
    }

    @Test
    public void routeFromTheServerIsShownAndTheFirstInstructionSpoken() throws Exception {
        replies.add(reply(route(101L, point(116.30, 39.90), point(116.31, 39.90), point(116.31, 39.91)),
                route(102L, point(116.30, 39.90), point(116.31, 39.91))));
        final List<NaviRoute> found = new ArrayList<>();
        navigation.syncRoute(poi(39.90, 116.30), poi(39.91, 116.31), new RouteRequest.RouteRequestListener() {
            public void onStart() { events.add("start"); }
            public void onSuccess(NaviRoute route, String recommendInfo) { found.add(route); }
            public void onFailure(String msg) { events.add("failure " + msg); }
        });
        waitFor(found, 1);

        assertNotNull(replies.take());
        assertEquals("[start]", events.toString());
        assertSame(found.get(0), navigation.getCurrentRoute());
        assertEquals(Arrays.asList(new LatLng(39.90, 116.30), new LatLng(39.90, 116.31), new LatLng(39.91, 116.31)),
                navigation.getRoutePoints());
        assertFalse(navigation.isRouteUnavailable());

        NavRouteInfo start = new NavRouteInfo();
        start.setVoiceText("沿Main St行驶，前方500米右转");
        assertTrue(navigation.startNav(start));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(navigation.isNavigating());
        assertEquals("沿Main St行驶，前方500米右转", tts.getLastSpokenText());
    }

    @Test
    public void aChosenRouteOfTheServersReplacesTheCurrentOne() throws Exception {
        replies.add(reply(route(101L, point(116.30, 39.90), point(116.31, 39.90), point(116.31, 39.91)),
                route(102L, point(116.30, 39.90), point(116.31, 39.91))));
        final List<SearchRouteResultWrapper> results = new ArrayList<>();
        navigation.getMapView().requestRoute(poi(39.90, 116.30), poi(39.91, 116.31), null,
                new RouteRequester.RouteSearchListener() {
                    public void onStart() { }
                    public void onSuccess(SearchRouteResultWrapper end) { results.add(end); }
                    public void onFailure(String msg) { events.add("failure " + msg); }
                });
        waitFor(results, 1);
        assertEquals(2, results.get(0).getRoutes().size());
        assertSame(results.get(0).getRoutes().get(0), navigation.getCurrentRoute());

        NaviRoute other = results.get(0).getRoutes().get(1);
        assertTrue(navigation.applyRoute(other));

        assertSame(other, navigation.getCurrentRoute());
        assertEquals(Arrays.asList(new LatLng(39.90, 116.30), new LatLng(39.91, 116.31)), navigation.getRoutePoints());
        assertFalse(navigation.applyRoute(null));
    }

    @Test
    public void reachingTheRoutesEndEndsTheNavigation() throws Exception {
        replies.add(reply(route(101L, point(116.30, 39.90), point(116.31, 39.90), point(116.31, 39.91))));
        final List<NaviRoute> found = new ArrayList<>();
        navigation.syncRoute(poi(39.90, 116.30), poi(39.91, 116.31), new RouteRequest.RouteRequestListener() {
            public void onStart() { }
            public void onSuccess(NaviRoute route, String recommendInfo) { found.add(route); }
            public void onFailure(String msg) { events.add("failure " + msg); }
        });
        waitFor(found, 1);
        navigation.startNav(new NavRouteInfo());

        // on the way (at the route's corner, 1.1 km short of the end): still navigating, the time and distance
        // left are the rest of the route's
        assertEquals(1965, navigation.queryState(-1));
        navigation.onLocationChanged(location(39.90, 116.31));
        assertTrue(navigation.isNavigating());
        assertEquals(new LatLng(39.90, 116.31), navigation.getCarPosition());
        assertEquals(1112, navigation.queryState(-1));
        assertEquals(340, navigation.queryStatus(-1));
        assertEquals("[]", events.toString());

        // at the end of the route: arrived, the page is told and guidance stops
        navigation.onLocationChanged(location(39.9101, 116.3101));
        assertEquals("[arrive]", events.toString());
        assertFalse(navigation.isNavigating());

        // further fixes at the end do not arrive again
        navigation.onLocationChanged(location(39.91, 116.31));
        assertEquals("[arrive]", events.toString());
    }

    @Test
    public void aRouteSyncWithoutAListenerStillTakesTheServersRoute() throws Exception {
        replies.add(reply(route(101L, point(116.30, 39.90), point(116.31, 39.90), point(116.31, 39.91))));
        navigation.syncRoute(poi(39.90, 116.30), poi(39.91, 116.31), null);
        for (int i = 0; i < 250 && navigation.getCurrentRoute() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(replies.take());
        assertNotNull(navigation.getCurrentRoute());
    }

    @Test
    public void switchingTheNaviModeBeforeAViewIsAttachedDoesNotCrash() {
        DriverNavigationImpl detached = new DriverNavigationImpl(RuntimeEnvironment.getApplication(), new DidiMap(),
                new NavigationParams());

        detached.onNaviModeChanged(true);

        assertTrue(detached.isFastNavi());
    }

    private static GuideRoute route(long id, GeoPoint... points) {
        return new GuideRoute.Builder().routeId(id).eta(600).eda(5200).points(Arrays.asList(points)).build();
    }

    private static MockResponse reply(GuideRoute... routes) {
        RouteReply reply = new RouteReply.Builder().retCode(0).recommendInfo("fastest")
                .routes(Arrays.asList(routes)).build();
        return new MockResponse().setBody(new Buffer().write(reply.toByteArray()));
    }

    private static GeoPoint point(double lng, double lat) {
        return new GeoPoint.Builder().lng(lng).lat(lat).build();
    }

    private static NaviPoi poi(double lat, double lng) {
        NaviPoi poi = new NaviPoi();
        poi.uid = lat + "," + lng;
        poi.point = new LatLng(lat, lng);
        return poi;
    }

    private static DIDILocation location(double lat, double lng) {
        DLocation fix = new DLocation();
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return DIDILocation.from(fix);
    }

    private static void waitFor(List<?> results, int count) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(results.toString(), count, results.size());
    }

    private static void setTtsEngine(Object engine) throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        field.setAccessible(true);
        field.set(TtsPlayer.INSTANCE, engine);
    }
}
