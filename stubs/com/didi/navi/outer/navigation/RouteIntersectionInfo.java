/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.MercatorPoint;

/** An intersection on the route: its code, description, distance left and position. */
public class RouteIntersectionInfo {
    public int intersectionCode;
    public String intersectionDes;
    public int leftDistanceToIntersection;
    public MercatorPoint targetPosition;
}
