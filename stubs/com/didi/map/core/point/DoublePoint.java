/* Stand-in for the map SDK's model (outside SDK): written from its callers. */
package com.didi.map.core.point;

/** A point with double coordinates (x, y). */
public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "DoublePoint(" + x + "," + y + ")";
    }
}
