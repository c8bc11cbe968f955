package com.didi.nav.sdk.driver.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverNavigation;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import com.peltelin.driver.ServerReplies;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pickup page polls where its passengers are and puts a marker where the sharing passenger is, into the
 * navigation's best view. The navigation (DriverNavigationImpl) is not built yet: a recording proxy of
 * DriverNavigation takes its place.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupPassengerMarkerTest {
    private static final String TOGGLE = "map_driver_passenger_location";

    private final MockWebServer server = new MockWebServer();
    private final List<Map<MapElement, Integer>> bestViews = new ArrayList<>();
    private ServerReplies replies;
    private MapRouterViewV9 page;
    private BaseOrderBusinessPresenter<?> presenter;

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/passenger/location/");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        Apollo.setToggle(TOGGLE, true, Collections.singletonMap("interval", 30));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        page.onCreate(null);
        page.setPassengerInfoList(Arrays.asList(new PassengerInfo("order-1", "psg-7", true)));
        presenter = OrderPageFactory.create(DriverScene.PICK_UP_SCENE, page, "order-1", 0);
        setNavigation(presenter, recordingNavigation());
    }

    @After
    public void tearDown() throws Exception {
        presenter.onStop();
        page.onDestroy();
        Apollo.setToggle(TOGGLE, false, null);
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @SuppressWarnings("unchecked")
    private DriverNavigation recordingNavigation() {
        return (DriverNavigation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DriverNavigation.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setElementsInDestBestView")) {
                        bestViews.add((Map<MapElement, Integer>) args[0]);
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
                    if (type == float.class) {
                        return 0f;
                    }
                    if (type == double.class) {
                        return 0d;
                    }
                    return null;
                });
    }

    private static void setNavigation(BaseOrderBusinessPresenter<?> presenter, DriverNavigation navigation)
            throws Exception {
        Field field = BaseOrderBusinessPresenter.class.getDeclaredField("navigationPresenter");
        field.setAccessible(true);
        field.set(presenter, navigation);
    }

    @Test
    public void pollingPutsTheSharingPassengerOnTheMapInTheBestView() throws Exception {
        replies.add("{\"errno\":0,\"passengers\":[{\"order_id\":\"order-1\",\"passenger_id\":\"psg-7\","
                + "\"lat\":39.9087,\"lng\":116.3975,\"timestamp\":1765420000}]}");
        TestOrder order = new TestOrder();
        RouterPoi pickup = new RouterPoi();
        pickup.point = new LatLng(39.91, 116.40);
        order.setStartPoint(pickup);

        presenter.onStart(order);
        RecordedRequest request = replies.take();
        assertNotNull(request);
        assertTrue(request.getBody().readUtf8().contains("\"passenger_id\":\"psg-7\""));

        Marker passenger = null;
        for (int i = 0; i < 100 && passenger == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            passenger = passengerMarker();
        }
        assertNotNull("no passenger marker reached the best view", passenger);
        assertEquals(39.9087, passenger.getPosition().latitude, 1e-9);
        assertEquals(116.3975, passenger.getPosition().longitude, 1e-9);
        Map<MapElement, Integer> last = bestViews.get(bestViews.size() - 1);
        assertEquals(2, last.size());
    }

    /** The marker of the last best view that is not at the pickup point. */
    private Marker passengerMarker() {
        if (bestViews.isEmpty()) {
            return null;
        }
        for (MapElement element : bestViews.get(bestViews.size() - 1).keySet()) {
            Marker marker = (Marker) element;
            if (Math.abs(marker.getPosition().latitude - 39.91) > 1e-6) {
                return marker;
            }
        }
        return null;
    }

    /** The business side of the order. */
    static class TestOrder extends PickupNavPresenterTest.RecordingOrder {
    }
}
