package com.didi.map.outer.model;

/** A position handed to the map engine, in Mercator plane coordinates. */
public class GeoPosition {
    public MercatorPoint point;

    public GeoPosition(MercatorPoint point) {
        this.point = point;
    }
}
