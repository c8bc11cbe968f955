package com.didi.nav.sdk.driver.pending;

import com.didi.navi.outer.navigation.NaviRoute;

/** A route of the order that came while the map was not ready, kept by its id to be drawn later. */
public class PendingRoute {
    public final long routeId;
    public final NaviRoute route;

    public PendingRoute(long routeId, NaviRoute route) {
        this.routeId = routeId;
        this.route = route;
    }
}
