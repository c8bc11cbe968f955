/*
 * Send-off card order view with the same shape as PickupView, except that it passes 1 to the base
 * constructor and casts the base presenter to the send-off card presenter type. On resume it sets
 * the same static line-drawn flag on SendoffTripView.
 */
package com.didi.nav.sdk.driver.sendoff.trip;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.driver.pickup.SendoffTripView;
import com.didi.nav.sdk.driver.widget.TripOrderView;

public class SendoffCardView extends BaseOrderView implements SendoffCardContract.Callback {
    public SendoffCardView(MapRouterView.Host host) {
        super(host, 1);
    }

    @Override
    public void setPresenter(BaseOrderContract.TripListener presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        SendoffTripView.setNaviLineDrawn(true);
    }

    @Override
    protected SendoffCardContract.Presenter getPresenter() {
        return (SendoffCardContract.Presenter) presenter;
    }

    @Override
    protected TripOrderView createView() {
        return tripOrderView;
    }
}
