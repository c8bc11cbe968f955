/* Stand-in for the map SDK's route label (outside SDK): a text label at a point of the route (x = longitude, y = latitude). */
package com.didi.map.base;

import com.didi.map.core.point.DoublePoint;

public class TextLableOnRoute {
    public final DoublePoint position = new DoublePoint();
    public String name;
    public int type;
    public String eventId;
}
