/*
 * Holds one route's navigation state as a plain, mutable record. The constructor takes stepCount
 * before progress, which differs from the order the fields are declared in.
 */
package com.didi.nav.sdk.common.navigation.state;

public class RouteState {
    public int routeId;
    public int progress;
    public int speed;
    public boolean valid;
    public int stepCount;

    public RouteState(int routeId, int stepCount, int progress, int speed, boolean valid) {
        this.routeId = routeId;
        this.stepCount = stepCount;
        this.progress = progress;
        this.speed = speed;
        this.valid = valid;
    }
}
