/* Stand-in for the map SDK renderer (outside SDK): a marker animation description; keeps what the code sets. */
package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng latLngFrom;
    private final LatLng latLngTo;

    public TranslateAnimation(LatLng latLngFrom, LatLng latLngTo) {
        this.latLngFrom = latLngFrom;
        this.latLngTo = latLngTo;
    }

    public LatLng getLatLngFrom() {
        return latLngFrom;
    }

    public LatLng getLatLngTo() {
        return latLngTo;
    }
}
