/*
 * Order view for a prospect trip that hands out the inherited presenter as a Callbacks.Listener
 * and turns toggle events into bar visibility on the light view.
 */
package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.driver.widget.TripOrderView;

public class ProspectTripView extends BaseOrderView implements
        Callbacks.ToggleListener {

    private boolean noRouteParams;

    public ProspectTripView(MapRouterView.Host host, int scene) {
        super(host, scene);
    }

    @Override
    protected Object getPresenter() {
        return getListener();
    }

    protected Callbacks.Listener getListener() {
        // The cast throws ClassCastException if the inherited presenter does not implement
        // Callbacks.Listener, and getPresenter goes through it too.
        return (Callbacks.Listener) presenter;
    }

    @Override
    public void onToggle(boolean checked) {
        // The checked state sets the bar's visibility directly.
        lightView.setBarVisible(checked, 0);
    }

    @Override
    public MapRouterView.Host getHost() {
        return host;
    }

    @Override
    protected TripOrderView createView() {
        // Returns the existing tripOrderView field rather than building a new view.
        return tripOrderView;
    }

    /** The order has no route points to pass (the prospect trip goes straight to its point). */
    public void setNoRouteParams(boolean noRouteParams) {
        this.noRouteParams = noRouteParams;
    }
}
