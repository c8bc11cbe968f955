package com.didi.nav.sdk.driver.order.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.NavigationRouter;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/**
 * 路线请求 适配器
 */
public class RouteRequestAdapter implements BaseOrderContract.RouteRequester {

    private NavigationRouter delegate;

    public RouteRequestAdapter(NavigationRouter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void requestRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.RouteParam> through, NavigationRouter.RouteRequestListener routeRequestListener) {
        delegate.requestRouteWithListener(startPoi, endPoi, through, routeRequestListener);
    }


}
