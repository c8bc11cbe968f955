/*
 * Declares three ways to request a route: one returning an int, one taking multi-route, mode and
 * driver parameters and returning a String, and one returning raw bytes.
 */
package com.didi.hawiinav.base;

import com.didi.hawiinav.outer.plan.NavigationPlanException;
import com.didi.navi.outer.json.DriverRouteParamReq;

public interface RouteFetcher {
    int FETCH_MODE_0 = 0;
    int FETCH_MODE_1 = 1;

    /**
     * 请求路线
     */
    int fetchRoute();

    String fetchRouteWithParams(boolean needMultiRoute, int fetchDataMode, DriverRouteParamReq driverRouteParamReq) throws Error;

    byte[] fetchRouteBytes() throws NavigationPlanException;
}
