package com.didi.nav.sdk.driver.route;

/** Told when the order's route is taken off the map. */
public interface RouteCallback {

    void onRouteHidden();
}
