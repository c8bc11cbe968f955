/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

public class RoutePolyline extends Polyline {
    public RoutePolyline(PolylineOptions options) {
        super(options);
    }
}
