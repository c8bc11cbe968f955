package com.didi.map.outer.model;

/** A point in Web-Mercator plane coordinates. */
public class MercatorPoint {
    public double x;
    public double y;

    public MercatorPoint() {
    }

    public MercatorPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MercatorPoint(" + x + "," + y + ")";
    }
}
