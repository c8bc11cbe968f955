package com.didi.nav.sdk.driver.order;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.DriverScene;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.carpool.CarpoolTripBPV2;
import com.didi.nav.sdk.driver.carpool.CarpoolTripView;
import com.didi.nav.sdk.driver.pickup.PickupNavPresenter;
import com.didi.nav.sdk.driver.pickup.PickupView;
import com.didi.nav.sdk.driver.prospect.trip.ProspectTripBusinessPresenter;
import com.didi.nav.sdk.driver.prospect.trip.ProspectTripView;
import com.didi.nav.sdk.driver.sendoff.trip.SendoffBusinessPresenter;
import com.didi.nav.sdk.driver.sendoff.trip.SendoffCardView;

/**
 * Builds the order page of a driver scene on the map page (its {@link MapRouterView.Host}): the scene's view,
 * laid over the map, and its presenter, joined to each other. The caller starts the presenter with the order
 * ({@code onStart(MapRouter)}) and stops it when the scene ends.
 */
public final class OrderPageFactory {

    private OrderPageFactory() {
    }

    /**
     * @return the scene's presenter, or null for a scene without an order page here
     */
    public static BaseOrderBusinessPresenter<?> create(String scene, MapRouterView.Host host, String orderId, int bizMode) {
        if (host == null || scene == null) {
            return null;
        }
        switch (scene) {
            case DriverScene.PICK_UP_SCENE: {
                PickupView view = new PickupView(host);
                PickupNavPresenter presenter = new PickupNavPresenter(view, orderId, bizMode);
                view.setPresenter(presenter);
                return presenter;
            }
            case DriverScene.SEND_OFF_SCENE: {
                SendoffCardView view = new SendoffCardView(host);
                SendoffBusinessPresenter presenter = new SendoffBusinessPresenter(view, orderId, bizMode);
                view.setPresenter(presenter);
                return presenter;
            }
            case DriverScene.CAR_POOL_TRIP_SCENE: {
                CarpoolTripView view = new CarpoolTripView(host);
                CarpoolTripBPV2 presenter = new CarpoolTripBPV2(view, orderId, bizMode);
                view.setPresenter(presenter);
                return presenter;
            }
            case DriverScene.PROSPECT_TRIP_SCENE: {
                ProspectTripView view = new ProspectTripView(host, 1);
                ProspectTripBusinessPresenter presenter = new ProspectTripBusinessPresenter(view, orderId, bizMode);
                view.setPresenter(presenter);
                return presenter;
            }
            default:
                return null;
        }
    }
}
