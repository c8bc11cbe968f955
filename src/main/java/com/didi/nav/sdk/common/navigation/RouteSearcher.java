package com.didi.nav.sdk.common.navigation;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.RouteResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

/**
 * Searches a navigation route from start to end through way points: as a route, or as the server's answer.
 */
public interface RouteSearcher {

    void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints,
            RouteResultCallback callback);

    void requestRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints,
            WrapperCallback callback);

    /** The route found (with the server's recommendation), an error message, or a failure. */
    interface RouteResultCallback {
        void onRouteFound(RouteResult route, String recommendInfo);

        void onRouteError(String message);

        void onRouteFailed();
    }

    /** The server's answer, an error message, or a failure. */
    interface WrapperCallback {
        void onResult(SearchRouteResultWrapper wrapper);

        void onError(String message);

        void onFailed();
    }
}
