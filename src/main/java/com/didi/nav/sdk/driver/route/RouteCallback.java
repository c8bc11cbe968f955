package com.didi.nav.sdk.driver.route;

import com.didi.nav.sdk.common.model.RouteInfo;

/** Told when the order's route is updated or taken off the map. */
public interface RouteCallback {

    void onRouteHidden();

    void onRouteUpdated(RouteInfo routeInfo);
}
