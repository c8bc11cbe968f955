/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A recent fix sent with a route request as the driver's track. */
public class NaviLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public long time;
    public String provider;
}
