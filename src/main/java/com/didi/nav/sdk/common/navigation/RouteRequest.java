package com.didi.nav.sdk.common.navigation;

import com.didi.navi.outer.navigation.NaviRoute;

/** A route request of the navigation page and the listener told of its result. */
public class RouteRequest {

    /** Told when a route request starts, and of the route it returns (with the recommendation text) or its error. */
    public interface RouteRequestListener {
        void onStart();

        void onSuccess(NaviRoute route, String recommendInfo);

        void onFailure(String msg);
    }
}
