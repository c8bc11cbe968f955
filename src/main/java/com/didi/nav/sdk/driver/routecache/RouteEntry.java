package com.didi.nav.sdk.driver.routecache;

import com.didi.navi.outer.navigation.NaviRoute;

/** A route of the order kept by its id. */
public class RouteEntry {
    public final long routeId;
    public final NaviRoute route;

    public RouteEntry(long routeId, NaviRoute route) {
        this.routeId = routeId;
        this.route = route;
    }
}
