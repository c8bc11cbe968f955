package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A way point of the order's trip (a pass-by stop): its position, POI, type and its span on the route's points. */
public class WayPoint {
    public LatLng point;
    public String name;
    public String poiId;
    public int type;
    public int startIndex;
    public int endIndex;
}
