/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.json;

import com.didi.map.outer.model.LatLng;

/** The driver's order facts sent with a route request: order, stage, user, parking, and the route's points. */
public class DriverRouteParamReq {
    public String orderId;
    public int orderStage;
    public String userId;
    public String parkCode;
    public String parkId;

    /** A point the route passes (a way point or a stop) with its POI facts. */
    public static class RouteParam {
        public LatLng point;
        public String name;
        public String address;
        public String uid;
        public String id;
        public String poiId;
        public int type;
        public int status;
    }

    /** A way point of a route search. */
    public static class WayPoint {
        public LatLng point;
        public String name;
    }
}
