package com.didi.nav.sdk.driver.sendoff.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.common.map.model.LatLng;
import com.didi.mapbizinterface.page.AppPageManager;
import com.didi.mapbizinterface.protobuf.AppPage;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.pickup.PickupRouteArrivalTest;
import com.didi.nav.sdk.driver.widget.TripOrderView;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;
import com.peltelin.driver.ServerReplies;

import java.lang.reflect.Field;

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
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The send-off page: the driver's first fix gets the route to the order's end; on arrival the trip is told it
 * arrived and the end is spoken once the voice may resume.
 */
@RunWith(RobolectricTestRunner.class)
public class SendoffBusinessPresenterTest {
    private final MockWebServer server = new MockWebServer();

    private MapRouterViewV9 page;
    private BaseOrderBusinessPresenter<?> presenter;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        setTtsEngine(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        page.onCreate(null);
        presenter = OrderPageFactory.create(DriverScene.SEND_OFF_SCENE, page, "order-9", 0);
    }

    @After
    public void tearDown() throws Exception {
        if (presenter != null) {
            presenter.onStop();
        }
        page.onDestroy();
        AppPageManager.getInstance().setPage(4097, AppPage.OTHERS);
        setTtsEngine(null);
        Apollo.setToggle(PickupRouteArrivalTest.CALC_ON_FIX, false, null);
        LocationEngine.getInstance(RuntimeEnvironment.getApplication()).stop();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private TripOrderInfo startTrip() {
        return startTrip(new LatLng(40.0799, 116.6031), "Terminal 2");
    }

    private TripOrderInfo startTrip(LatLng endPoint, String endName) {
        RouterPoi start = new RouterPoi();
        start.point = new LatLng(39.9087, 116.3975);
        RouterPoi end = new RouterPoi();
        end.point = endPoint;
        end.name = endName;
        TripOrderInfo trip = new TripOrderInfo(start, end, null, null);
        ((SendoffBusinessPresenter) presenter).onStart(trip);
        return trip;
    }

    @Test
    public void theFirstFixAsksTheRouteToTheOrdersEnd() throws Exception {
        ServerReplies replies = new ServerReplies(server, "/navi/");
        replies.add(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LocationManager locationManager = PickupRouteArrivalTest.startLocation();
        startTrip(new LatLng(22.55, 114.10), "Futian Station");

        RecordedRequest route = PickupRouteArrivalTest.routeOnFix(locationManager, replies, 22.53, 114.05);
        assertEquals("POST /navi/v2/route", route.getMethod() + " " + route.getPath());
        String body = route.getBody().readUtf8();
        // from where the driver is (the fix, on the map's coordinates) to the order's end
        assertTrue(body, body.contains("\"startPoi\":{\"point\":{\"latitude\":22.527"));
        assertTrue(body, body.contains("\"endPoi\":{\"point\":{\"latitude\":22.55,\"longitude\":114.1}"));
    }

    @Test
    public void arrivalEndsTheTripsNavigationAndSpeaksTheEnd() {
        assertTrue(presenter instanceof SendoffBusinessPresenter);
        assertTrue(page.getChildAt(page.getChildCount() - 1) instanceof TripOrderView);
        TripOrderInfo trip = startTrip();
        assertEquals(AppPage.DRIVER_LIGHT_NAVI, AppPageManager.getInstance().getPage(4097));
        assertFalse(trip.isArrived());

        ((SendoffBusinessPresenter) presenter).notifyMapNoNeedToWaitResumeVoiceTimeInSendoff();
        presenter.onDestinationReached();

        assertTrue("the trip is told it arrived", trip.isArrived());
        assertEquals("本次导航结束", lastSpoken());
        assertEquals(AppPage.DRIVER_LIGHT_NAVI, AppPageManager.getInstance().getPage(4097));

        presenter.onStop();
        presenter = null;
        assertEquals(AppPage.OTHERS, AppPageManager.getInstance().getPage(4097));
    }

    @Test
    public void beforeTheVoiceMayResumeOnlyTheArrivalIsSpoken() {
        TripOrderInfo trip = startTrip();

        presenter.onDestinationReached();

        assertTrue(trip.isArrived());
        assertEquals("已到达目的地附近，本次导航结束", lastSpoken());
    }

    private static String lastSpoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts.getLastSpokenText();
    }

    private static void setTtsEngine(Object engine) throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        field.setAccessible(true);
        field.set(TtsPlayer.INSTANCE, engine);
    }
}
