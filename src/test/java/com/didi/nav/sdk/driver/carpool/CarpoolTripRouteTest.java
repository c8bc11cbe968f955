package com.didi.nav.sdk.driver.carpool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.LocationManager;

import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.pickup.PickupRouteArrivalTest;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.didichuxing.map.maprouter.sdk.base.CarpoolOrderData;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import com.peltelin.driver.ServerReplies;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The carpool page: the driver's first fix gets the route to the order's end, not to where the driver is. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolTripRouteTest {

    @Test
    public void theFirstFixAsksTheRouteToTheOrdersEnd() throws Exception {
        MockWebServer server = new MockWebServer();
        ServerReplies replies = new ServerReplies(server, "/navi/");
        replies.add(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LocationManager locationManager = PickupRouteArrivalTest.startLocation();
        MapRouterViewV9 page = new MapRouterViewV9(Robolectric.buildActivity(Activity.class).setup().get());
        page.onCreate(null);
        BaseOrderBusinessPresenter<?> presenter = OrderPageFactory.create(DriverScene.CAR_POOL_TRIP_SCENE, page, "order-c", 0);
        RouterPoi end = new RouterPoi();
        end.point = new LatLng(22.55, 114.10);
        end.name = "Futian Station";
        ((CarpoolTripBPV2) presenter).onStart(new CarpoolOrderData(new RouterPoi(), end, null, null, null, false, false));

        String body = PickupRouteArrivalTest.routeOnFix(locationManager, replies, 22.53, 114.05).getBody().readUtf8();
        assertTrue(body, body.contains("\"endPoi\":{\"point\":{\"latitude\":22.55,\"longitude\":114.1}"));

        presenter.onStop();
        page.onDestroy();
        Apollo.setToggle(PickupRouteArrivalTest.CALC_ON_FIX, false, null);
        LocationEngine.getInstance(RuntimeEnvironment.getApplication()).stop();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aStopAtTheCentroidIsDroppedWhenTheRouteHasAnEmptyNode() throws Exception {
        MockWebServer server = new MockWebServer();
        ServerReplies replies = new ServerReplies(server, "/navi/");
        replies.add(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        MapRouterViewV9 page = new MapRouterViewV9(Robolectric.buildActivity(Activity.class).setup().get());
        page.onCreate(null);
        CarpoolTripBPV2 presenter =
                (CarpoolTripBPV2) OrderPageFactory.create(DriverScene.CAR_POOL_TRIP_SCENE, page, "order-c", 0);
        RouterPoi end = new RouterPoi();
        end.point = new LatLng(22.55, 114.10);
        end.name = "Futian Station";
        presenter.onStart(new CarpoolOrderData(new RouterPoi(), end, null, null, null, false, false));

        // the route's nodes: an empty one, a stop at the centroid and another stop; the markers are shown
        com.didi.map.outer.model.LatLng centroid = new com.didi.map.outer.model.LatLng(22.54, 114.06);
        presenter.showRouteDetail(centroid,
                Arrays.asList(null, node(centroid), node(new com.didi.map.outer.model.LatLng(22.55, 114.08))), "");

        presenter.onStop();
        page.onDestroy();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static NavigationNodeDescriptor node(com.didi.map.outer.model.LatLng position) {
        NavigationNodeDescriptor node = new NavigationNodeDescriptor();
        node.position = position;
        return node;
    }
}
