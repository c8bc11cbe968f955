package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/**
 * A way point of the order's trip (a pass-by stop): its position, POI (name, address, id), type, the order it
 * belongs to (a carpool's passenger) and its span on the route's points.
 */
public class WayPoint {
    public LatLng point;
    public String name;
    public String poiId;
    public String address;
    public String orderId;
    public int type;
    public int startIndex;
    public int endIndex;
}
