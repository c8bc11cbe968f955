/*
 * One route piece between two LatLng points; width and flag start at zero.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;

public class RouteSegment {
    public LatLng start;
    public LatLng end;
    public int length;
    public int type;

    public int width = 0;
    public int index;
    public int flag = 0;
}
