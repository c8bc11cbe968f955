package com.didi.nav.sdk.driver.pickup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import com.peltelin.driver.ServerReplies;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pickup page, on the navigation it creates itself, polls where its passengers are and brings the sharing
 * passenger into the map's view beside the pickup point.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupPassengerMarkerTest {
    private static final String TOGGLE = "map_driver_passenger_location";

    private final MockWebServer server = new MockWebServer();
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
    }

    @After
    public void tearDown() throws Exception {
        presenter.onStop();
        page.onDestroy();
        Apollo.setToggle(TOGGLE, false, null);
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void pollingBringsTheSharingPassengerIntoTheMapsView() throws Exception {
        replies.add("{\"errno\":0,\"passengers\":[{\"order_id\":\"order-1\",\"passenger_id\":\"psg-7\","
                + "\"lat\":39.9087,\"lng\":116.3975,\"timestamp\":1765420000}]}");
        PickupNavPresenterTest.RecordingOrder order = new PickupNavPresenterTest.RecordingOrder();
        RouterPoi pickup = new RouterPoi();
        pickup.point = new LatLng(39.91, 116.40);
        order.setStartPoint(pickup);

        presenter.onStart(order);
        RecordedRequest request = replies.take();
        assertNotNull(request);
        assertTrue(request.getBody().readUtf8().contains("\"passenger_id\":\"psg-7\""));

        // the map fits the pickup point and the passenger: its centre lies between the two
        com.didi.map.outer.model.LatLng center = null;
        for (int i = 0; i < 100 && !isBetween(center); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            center = page.getDidiMap().getCenter();
        }
        assertTrue("map centre " + center, isBetween(center));
    }

    private static boolean isBetween(com.didi.map.outer.model.LatLng center) {
        return center != null && Math.abs(center.latitude - 39.90935) < 1e-6
                && Math.abs(center.longitude - 116.39875) < 1e-6;
    }
}
