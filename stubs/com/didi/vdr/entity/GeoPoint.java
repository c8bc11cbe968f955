/* Stand-in for the VDR SDK's geo point (outside SDK). */
package com.didi.vdr.entity;

public class GeoPoint {
    public double lon;
    public double lat;
}
