package com.didi.nav.sdk.common.model;

/**
 * A route of the route list: its id, name and tag, with its time span.
 */
public class RouteItem {
    public String routeId;
    public String routeName;
    public String routeTag;
    public long startTime;
    public long endTime;
    public long duration;

    public RouteItem(String routeId, String routeName, String routeTag) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.routeTag = routeTag;
    }
}
