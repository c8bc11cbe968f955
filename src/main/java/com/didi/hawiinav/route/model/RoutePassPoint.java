/*
 * A RoutePoint with a pass-point order, which RouteInfo uses as the key of each point's state, and
 * a route index defaulting to -1.
 */
package com.didi.hawiinav.route.model;

import com.didi.map.outer.model.LatLng;

/**
 * 路线途经点
 */
public class RoutePassPoint extends RoutePoint {
    /**
     * 途经点顺序
     */
    public int order = 0;

    public RoutePassPoint() {
    }

    public RoutePassPoint(RoutePassPoint other) {
        super(other);

        this.order = other.order;
        this.index = other.index;
    }

    /**
     * 途经点在路线中的索引
     */
    public int index = -1;
}
