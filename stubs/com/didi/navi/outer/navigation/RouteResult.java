/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import java.util.ArrayList;
import java.util.List;

/** The routes a route search found, the first one the route to follow. */
public class RouteResult {
    private final List<NaviRoute> routes = new ArrayList<>();

    public RouteResult() {
    }

    public RouteResult(List<NaviRoute> routes) {
        if (routes != null) {
            this.routes.addAll(routes);
        }
    }

    public List<NaviRoute> getRoutes() {
        return routes;
    }
}
