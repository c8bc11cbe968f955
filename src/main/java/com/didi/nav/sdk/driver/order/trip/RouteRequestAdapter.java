/*
 * Bridges the order-level BaseOrderContract.RouteRequester onto the shared navigation
 * RouteRequester by forwarding every requestRoute call, with all four arguments unchanged, to the
 * delegate's requestRouteWithListener.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.RouteRequester;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/**
 * 路线请求 适配器
 */
public class RouteRequestAdapter implements BaseOrderContract.RouteRequester {

    private RouteRequester delegate;

    /**
     * The delegate must be non-null, since requestRoute dereferences it with no check.
     */
    public RouteRequestAdapter(RouteRequester delegate) {
        this.delegate = delegate;
    }

    @Override
    public void requestRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.RouteParam> through, RouteRequester.RouteRequestListener routeRequestListener) {
        delegate.requestRouteWithListener(startPoi, endPoi, through, routeRequestListener);
    }


}
