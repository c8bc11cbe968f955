package com.didi.nav.sdk.driver.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.common.navigation.RouteRequest;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.data.event.PassengerRoutesEvent;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The pickup page takes the route the navigation found (for the passenger's chosen routes) and, on arrival,
 * speaks it through the app's TTS and tells the order the navigation stopped. The navigation (DriverNavigationImpl)
 * is not built yet: a proxy of DriverNavigation that answers route requests with a fixed route takes its place.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupRouteArrivalTest {

    private final Map<String, Object> calls = new LinkedHashMap<>();
    private final NaviRoute route = new NaviRoute();
    private MapRouterViewV9 page;
    private BaseOrderBusinessPresenter<?> presenter;
    private PickupNavPresenterTest.RecordingOrder order;

    @Before
    public void setUp() throws Exception {
        setEngine(null);
        route.setRouteId("route-1");
        route.setRoutePoints(new ArrayList<>(Arrays.asList(
                new com.didi.map.outer.model.LatLng(39.90, 116.39),
                new com.didi.map.outer.model.LatLng(39.91, 116.40))));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        page.onCreate(null);
        presenter = OrderPageFactory.create(DriverScene.PICK_UP_SCENE, page, "order-1", 0);
        Field field = BaseOrderBusinessPresenter.class.getDeclaredField("navigationPresenter");
        field.setAccessible(true);
        field.set(presenter, navigation());

        order = new PickupNavPresenterTest.RecordingOrder();
        RouterPoi pickup = new RouterPoi();
        pickup.point = new LatLng(39.91, 116.40);
        order.setStartPoint(pickup);
        presenter.onStart(order);
    }

    @After
    public void tearDown() throws Exception {
        presenter.onStop();
        page.onDestroy();
        setEngine(null);
    }

    private DriverNavigation navigation() {
        return (DriverNavigation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DriverNavigation.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? null : args[0]);
                    if (method.getName().equals("syncPassengerRoute")) {
                        ((RouteRequest.RouteRequestListener) args[0]).onSuccess(route, "");
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == long.class) {
                        return 0L;
                    }
                    if (type == float.class || type == double.class) {
                        return type == float.class ? (Object) 0f : (Object) 0d;
                    }
                    return null;
                });
    }

    @Test
    public void routeFoundReachesTheNavigationAndArrivalIsSpokenAndEndsIt() {
        EventBus.getDefault().post(new PassengerRoutesEvent("[{\"route_id\":1}]"));

        assertEquals("[{\"route_id\":1}]", calls.get("setPassengerRoutes"));
        assertTrue(calls.containsKey("setNaviRoute"));
        assertSame(route, calls.get("applyRoute"));
        com.didi.map.outer.model.LatLng start = (com.didi.map.outer.model.LatLng) calls.get("setStartPoint");
        assertNotNull(start);
        assertEquals(39.91, start.latitude, 1e-9);
        assertTrue(presenter.isRouteValid());

        presenter.onDestinationReached();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("已到达目的地附近，本次导航结束", tts.getLastSpokenText());
        assertTrue(order.calls.contains("stopNav"));
    }

    private static void setEngine(Object engine) throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        field.setAccessible(true);
        field.set(TtsPlayer.INSTANCE, engine);
    }
}
