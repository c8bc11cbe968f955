/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

public class BaseMarkerOptions {
    private final LatLng position;

    public BaseMarkerOptions(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
