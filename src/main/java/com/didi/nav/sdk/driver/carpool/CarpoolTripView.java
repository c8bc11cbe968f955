package com.didi.nav.sdk.driver.carpool;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.driver.widget.TripOrderView;

/**
 * The carpool trip page's view over the map (the presenters take it as their {@link CarpoolTripContract.PlayOrderHost}):
 * the order view of a trip page, keeping whether orders play by themselves (the carpool has no passenger points).
 */
public class CarpoolTripView extends BaseOrderView implements CarpoolTripContract.PlayOrderHost {

    private boolean autoPlay;

    public CarpoolTripView(MapRouterView.Host host) {
        super(host, 1);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    protected TripOrderView createView() {
        return tripOrderView;
    }
}
