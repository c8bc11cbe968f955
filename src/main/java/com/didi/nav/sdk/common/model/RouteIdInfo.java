package com.didi.nav.sdk.common.model;

/**
 * A route's id, tag and duration (seconds), with the time span the engine gives it: a route of the route list.
 */
public class RouteIdInfo extends RouteItem {
    public String tag;

    public RouteIdInfo(String routeId, String tag, long duration) {
        super(routeId, null, tag);
        this.tag = tag;
        this.duration = duration;
    }
}
