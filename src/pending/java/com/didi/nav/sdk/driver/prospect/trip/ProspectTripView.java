package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.router.MapRouterHost;

public class ProspectTripView extends BaseOrderView implements
        Callbacks.ToggleListener {

    public ProspectTripView(MapRouterHost host, int scene) {
        super(host, scene);
    }

    @Override
    protected Object getPresenter() {
        return getListener();
    }

    protected Callbacks.Listener getListener() {
        return (Callbacks.Listener) presenter;
    }

    @Override
    public void onToggle(boolean checked) {
        lightView.setLightVisible(checked);
    }

    @Override
    public MapRouterHost getHost() {
        return host;
    }
}
