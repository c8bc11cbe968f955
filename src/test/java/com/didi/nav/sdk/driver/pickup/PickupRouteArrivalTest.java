package com.didi.nav.sdk.driver.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import com.didi.common.map.model.LatLng;
import com.didi.hawiinav.swig.pb.GeoPoint;
import com.didi.hawiinav.swig.pb.GuideRoute;
import com.didi.hawiinav.swig.pb.RouteReply;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.data.event.PassengerMultiRoutesEvent;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import com.peltelin.driver.ServerReplies;

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The pickup page, on the navigation it creates itself: the driver's first location fix gets the route to the
 * pickup point from the route server; the passenger's chosen routes are asked for again between the same points;
 * on arrival the page speaks it through the app's TTS and tells the order the navigation stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupRouteArrivalTest {
    private final MockWebServer server = new MockWebServer();
    public static final String CALC_ON_FIX = "map_driver_calc_location";

    private final ServerReplies replies = new ServerReplies(server, "/navi/");
    private LocationManager locationManager;
    private MapRouterViewV9 page;
    private BaseOrderBusinessPresenter<?> presenter;
    private PickupNavPresenterTest.RecordingOrder order;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        setTtsEngine(null);
        locationManager = startLocation();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        page.onCreate(null);
        presenter = OrderPageFactory.create(DriverScene.PICK_UP_SCENE, page, "order-1", 0);

        order = new PickupNavPresenterTest.RecordingOrder();
        RouterPoi pickup = new RouterPoi();
        pickup.point = new LatLng(39.91, 116.31);
        order.setStartPoint(pickup);
        presenter.onStart(order);
    }

    @After
    public void tearDown() throws Exception {
        presenter.onStop();
        page.onDestroy();
        setTtsEngine(null);
        Apollo.setToggle(CALC_ON_FIX, false, null);
        LocationEngine.getInstance(RuntimeEnvironment.getApplication()).stop();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeFromTheFirstFixThenThePassengersRouteAndArrivalSpokenEndsTheNavigation() throws Exception {
        replies.add(reply(point(116.30, 39.90), point(116.31, 39.90), point(116.31, 39.91)));
        replies.add(reply(point(116.30, 39.90), point(116.31, 39.91)));

        RecordedRequest first = routeOnFix(locationManager, replies, 39.90, 116.30);
        String firstBody = first.getBody().readUtf8();
        // from where the driver is (the fix, on the map's coordinates) to the pickup point
        assertTrue(firstBody, firstBody.contains("\"startPoi\":{\"point\":{\"latitude\":39.90"));
        assertTrue(firstBody, firstBody.contains("\"endPoi\":{\"point\":{\"latitude\":39.91,\"longitude\":116.31}"));
        waitUntilRoute();

        EventBus.getDefault().post(new PassengerMultiRoutesEvent("[{\"route_id\":101}]", null, null, "trip-1"));
        RecordedRequest second = null;
        for (int i = 0; i < 50 && second == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            second = replies.take(100);
        }
        assertNotNull("no request for the passenger's route", second);
        assertEquals("asked again between the same points", points(firstBody), points(second.getBody().readUtf8()));
        waitUntilRoute();

        presenter.onDestinationReached();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("已到达目的地附近，本次导航结束", tts.getLastSpokenText());
        assertTrue(order.calls.contains("stopNav"));
    }

    /**
     * Turns on the route calculation on the first fix and starts location with the fine-location permission and GPS
     * on; the location manager to send fixes to.
     */
    public static LocationManager startLocation() {
        Apollo.setToggle(CALC_ON_FIX, true, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the app started location at its start, before the test granted the permission: start it again
        LocationEngine.getInstance(app).stop();
        LocationService.getInstance().init(new LocationConfig.Builder().setApplication(app).setEnabled(true).build());
        return locationManager;
    }

    /** Sends the driver's GPS fix until the page asks a route; that request. */
    public static RecordedRequest routeOnFix(LocationManager locationManager, ServerReplies replies, double lat,
                                             double lng) throws InterruptedException {
        RecordedRequest route = null;
        for (int i = 0; i < 50 && route == null; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            route = replies.take(200);
        }
        assertNotNull("no route request on the first fix", route);
        return route;
    }

    /** The start and end of a route request. */
    private static String points(String body) {
        return body.substring(body.indexOf("\"startPoi\""), body.indexOf("\"passPois\""));
    }

    /** Waits until the page holds the route found. */
    private void waitUntilRoute() throws InterruptedException {
        for (int i = 0; i < 250 && !presenter.isRouteValid(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(presenter.isRouteValid());
    }

    private static MockResponse reply(GeoPoint... points) {
        GuideRoute route = new GuideRoute.Builder().routeId(101L).eta(600).eda(2200)
                .points(Arrays.asList(points)).build();
        RouteReply reply = new RouteReply.Builder().retCode(0).routes(Arrays.asList(route)).build();
        return new MockResponse().setBody(new Buffer().write(reply.toByteArray()));
    }

    private static GeoPoint point(double lng, double lat) {
        return new GeoPoint.Builder().lng(lng).lat(lat).build();
    }

    private static void setTtsEngine(Object engine) throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        field.setAccessible(true);
        field.set(TtsPlayer.INSTANCE, engine);
    }
}
