/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

import java.util.List;

public class Polyline extends PolylineOverlay {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getLatLngList();
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
