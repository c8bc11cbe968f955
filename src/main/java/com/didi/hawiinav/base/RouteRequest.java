/*
 * Bundles a request type with a SearchIndex reference, optional traffic response data, and a route
 * id that starts empty rather than null.
 */
package com.didi.hawiinav.base;

import com.didi.navi.outer.json.TrafficResponse;

public class RouteRequest {
    public int requestType;
    public SearchIndex index;

    public TrafficResponse paramReq;

    public String routeId = ""; // 请求路径id

    public RouteRequest(int requestType, SearchIndex index) {
        this.requestType = requestType;
        this.index = index;
    }
}
