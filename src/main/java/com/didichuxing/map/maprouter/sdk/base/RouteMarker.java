package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A marker the order puts on its route: its position and the route's point indexes it spans. */
public class RouteMarker {
    public LatLng point;
    public int startIndex;
    public int endIndex;
}
