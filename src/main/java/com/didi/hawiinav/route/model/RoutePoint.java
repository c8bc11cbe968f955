/*
 * A route point holds a location, name, road and id strings, and an index inherited from
 * SearchIndex. The two copy paths differ. The copy constructor carries roadName, roadId, location
 * and index, while copy() carries pointName, roadName, roadId and location but not index. Both
 * build a new LatLng instead of sharing the source's.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawaii.utils.ObjectUtil;
import com.didi.hawiinav.base.SearchIndex;
import com.didi.map.common.utils.GeoUtils;
import com.didi.map.outer.model.LatLng;

public class RoutePoint extends SearchIndex {
    public LatLng location;
    public String pointName = "";
    public String roadName = "";
    public String roadId = "";
    public String uid = "";
    public final static int DEFAULT_VALUE = 0;

    public RoutePoint() {
    }

    /**
     * other must be non-null, and pointName and uid keep their empty defaults.
     */
    public RoutePoint(RoutePoint other) {
        this.roadName = other.roadName;
        this.roadId = other.roadId;
        this.location = other.location != null ? new LatLng(other.location) : null;
        this.index = other.index;
    }

    /**
     * Returns false if either location is null; the bound is inclusive and uses the units of
     * GeoUtils.distance.
     */
    public boolean isNear(RoutePoint other, int distance) {
        return location != null && other.location != null && GeoUtils.distance(location, other.location) <= distance;
    }

    public RoutePoint copy(){
        RoutePoint dstPoint = new RoutePoint();
        dstPoint.pointName = pointName;
        dstPoint.roadName = roadName;
        dstPoint.roadId = roadId;
        if(location != null){
            dstPoint.location = new LatLng(location);
        }
        return dstPoint;
    }

    @Override
    public boolean equals(Object obj) {
        // Only roadName, roadId and location are compared, so points that differ in pointName, uid
        // or index are still equal.
        if (obj instanceof RoutePoint) {
            RoutePoint point = (RoutePoint) obj;
            if (!ObjectUtil.isEqual(point.roadName, roadName)) {
                return false;
            }

            if (!ObjectUtil.isEqual(point.roadId, roadId)) {
                return false;
            }

            if (!ObjectUtil.isEqual(point.location, location)) {
                return false;
            }

            return true;
        }
        return false;
    }
}
