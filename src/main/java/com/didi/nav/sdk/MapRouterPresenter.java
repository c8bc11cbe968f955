package com.didi.nav.sdk;

import com.didichuxing.map.maprouter.sdk.base.PagePresenterContract;

/** The presenter of a map page: whether the page is active (resumed), until the page is destroyed. */
public class MapRouterPresenter implements PagePresenterContract.Presenter {

    private MapRouterView.Host host;
    private boolean active;

    public MapRouterPresenter(MapRouterView.Host host) {
        this.host = host;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void destroy() {
        active = false;
        host = null;
    }
}
