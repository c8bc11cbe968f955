package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.HashMap;
import java.util.Map;

/**
 * 由算路结果 RouteInfo 生成的导航路线
 */
public class NaviRouteImpl extends NaviRoute {

    private final RouteInfo routeInfo;

    private String snapshotId;

    private final Map<String, Object> extras = new HashMap<>();

    public NaviRouteImpl(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
        setRouteId(routeInfo.getRouteId());
        setDuration(routeInfo.expectTime);
        setRoutePoints(routeInfo.pathPoints);
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
}
