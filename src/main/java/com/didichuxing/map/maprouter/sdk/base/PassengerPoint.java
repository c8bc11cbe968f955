package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.navi.outer.json.DriverRouteParamReq;

/**
 * A passenger's point of a carpool order (where one is picked up or set down): its name and position, the
 * marker mode it is shown in, and the point as the route request names it (id, type, status).
 */
public class PassengerPoint {
    private final String name;
    private final LatLng position;
    private final int mode;
    private final DriverRouteParamReq.RouteParam pointInfo;

    public PassengerPoint(String name, LatLng position, int mode, DriverRouteParamReq.RouteParam pointInfo) {
        this.name = name;
        this.position = position;
        this.mode = mode;
        this.pointInfo = pointInfo;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getMode() {
        return mode;
    }

    public DriverRouteParamReq.RouteParam getPointInfo() {
        return pointInfo;
    }
}
