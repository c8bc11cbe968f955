/*
 * Declares two route queries that take the same origin, destination and route-parameter list but
 * report through different listeners. One listener receives a RouteResult with a String key, and
 * the other receives a SearchRouteResultWrapper.
 */
package com.didi.nav.sdk.common.navigation;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.RouteResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

public interface RouteRequester {

    void requestRouteWithListener(NaviPoi fromNaviPoi,
                                  NaviPoi toNaviPoi,
                                  List<DriverRouteParamReq.RouteParam> routeParamsList,
                                  RouteRequestListener listener);

    /**
     * Nested interfaces are implicitly static, so a listener can be implemented without any
     * RouteRequester instance.
     */
    public interface RouteRequestListener {
        void onStart();
        void onFailure(String msg);
        void onSuccess(RouteResult routeResult, String key);
    }

    void requestRoute(NaviPoi fromNaviPoi,
                      NaviPoi toNaviPoi,
                      List<DriverRouteParamReq.RouteParam> routeParamsList,
                      RouteSearchListener listener);

    public interface RouteSearchListener {
        void onStart();
        void onSuccess(SearchRouteResultWrapper end);
        void onFailure(String msg);
    }

}
