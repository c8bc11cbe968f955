package com.didi.nav.sdk.driver.routecache;

/** What the driver had left of a route when it was replaced: distance (m) and time (s). */
public class RouteSnapshot {
    public final long routeId;
    public final int remainDistance;
    public final int remainTime;

    public RouteSnapshot(long routeId, int remainDistance, int remainTime) {
        this.routeId = routeId;
        this.remainDistance = remainDistance;
        this.remainTime = remainTime;
    }
}
