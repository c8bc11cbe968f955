/*
 * Holds the shared result fields for a route fetch: a state code drawn from the seven STATE
 * constants, a message, and the start and end indices and points that bound the result.
 */
package com.didi.hawiinav.navigation;

import com.didi.hawiinav.base.RouteFetcher;
import com.didi.hawiinav.route.model.RoutePoint;

public abstract class RouteResultBase implements RouteFetcher {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_PENDING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCELLED = 5;
    public static final int STATE_UNKNOWN = 6;

    public int startIndex;
    public int endIndex;
    public int state;
    public String message;

    public RoutePoint startPoint;
    public RoutePoint endPoint;
}
