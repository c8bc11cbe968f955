package com.didi.nav.sdk.driver.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.MapRouterViewV9;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.order.OrderPageFactory;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.widget.TripOrderView;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickup page on the order map page: laid over the map, it starts the navigation only to a real pickup point. */
@RunWith(RobolectricTestRunner.class)
public class PickupNavPresenterTest {

    /** The business side of the order: records what the page tells it. */
    static class RecordingOrder extends MapRouter {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStartNav() {
            calls.add("startNav");
        }

        @Override
        public void onStopNav() {
            calls.add("stopNav");
        }

        @Override
        public void onLeftDistanceChanged(int leftDistance) {
        }

        @Override
        public void onTripStateChanged(int lastState, int currentState) {
        }

        @Override
        public void onArriveInfo(String info) {
        }

        @Override
        public void onArriveDest(String orderId) {
            calls.add("arrived " + orderId);
        }
    }

    private MapRouterViewV9 page;
    private BaseOrderBusinessPresenter<?> presenter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MapRouterViewV9(activity);
        page.onCreate(null);
        presenter = OrderPageFactory.create(DriverScene.PICK_UP_SCENE, page, "order-1", 0);
    }

    @After
    public void tearDown() {
        if (presenter != null) {
            presenter.onStop();
        }
        page.onDestroy();
    }

    private static RecordingOrder order(double lat, double lng) {
        RecordingOrder order = new RecordingOrder();
        RouterPoi pickup = new RouterPoi();
        pickup.point = new LatLng(lat, lng);
        pickup.name = "North gate";
        order.setStartPoint(pickup);
        order.setPassWayOrder(true);
        return order;
    }

    @Test
    public void pickupSceneLaysItsViewOverTheMapAndStartsTheNavigationToThePickupPoint() {
        assertTrue(presenter instanceof PickupNavPresenter);
        ViewGroup businessView = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        assertTrue(businessView instanceof TripOrderView);

        RecordingOrder order = order(39.9087, 116.3975);
        presenter.onStart(order);
        EventBus.getDefault().post(new OpenNavEvent("local", false));

        assertEquals(1, order.calls.size());
        assertEquals("startNav", order.calls.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the page's navigation turned full", presenter.isInFullNav());
    }

    @Test
    public void noNavigationStartsWithoutAPickupPoint() {
        RecordingOrder order = order(0, 0);
        presenter.onStart(order);
        EventBus.getDefault().post(new OpenNavEvent("local", false));

        assertTrue(order.calls.isEmpty());
    }
}
