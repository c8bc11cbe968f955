/*
 * Pickup-stage order view built on the shared base order view: it passes 0 to the base constructor
 * and narrows the base presenter to the pickup presenter type. On resume it sets the static flag
 * that SendoffTripView exposes.
 */
package com.didi.nav.sdk.driver.pickup;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.driver.widget.TripOrderView;

public class PickupView extends BaseOrderView implements SendoffTripContract.Listener {

    public PickupView(MapRouterView.Host host) {
        super(host, 0);
    }

    @Override
    public void setPresenter(BaseOrderContract.TripListener presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so this value is shared with SendoffCardView, which sets it the same
        // way; nothing here ever clears it.
        SendoffTripView.setNaviLineDrawn(true);
    }

    @Override
    protected SendoffTripContract.Presenter getPresenter() {
        return (SendoffTripContract.Presenter) presenter;
    }

    @Override
    protected TripOrderView createView() {
        return tripOrderView;
    }

    @Override
    public MapRouterView.Host getHost() {
        return host;
    }
}
