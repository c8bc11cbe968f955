package com.didi.nav.sdk.common.model;

/**
 * A route's id, tag and duration (seconds), with the time span the engine gives it.
 */
public class RouteIdInfo {
    public String routeId;
    public String tag;
    public long duration;
    public long startTime;
    public long endTime;

    public RouteIdInfo(String routeId, String tag, long duration) {
        this.routeId = routeId;
        this.tag = tag;
        this.duration = duration;
    }
}
