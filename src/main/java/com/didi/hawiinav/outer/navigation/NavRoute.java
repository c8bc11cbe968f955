package com.didi.hawiinav.outer.navigation;

/**
 * 导航中的一条路线；动态更新得到的路线在 routeInfo.dynamicInfo 中记下它所替换的父路线
 */
public class NavRoute {

    private String routeId;

    public RouteInfo routeInfo;

    public NavRoute(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }

    public static class RouteInfo {
        public DynamicInfo dynamicInfo;
    }

    public static class DynamicInfo {
        /**
         * 父路线 ID
         */
        public String originalRouteId;
    }
}
