/* Stand-in for the map SDK's route traffic-event point (outside SDK): where an event lies on a route (point index
 * and offset past it), and which of them are still ahead of the car. */
package com.didi.map.base;

import com.didi.map.core.element.TrafficEventIcon;

import java.util.ArrayList;
import java.util.List;

public class TrafficEventRoutePoint {
    public String mEventId;
    public int mType;
    public long mRouteId;
    public int mCoorIndex;
    public double mShapeOffset;

    /** The events of the route that lie ahead of the car at (index, offset), as icons. */
    public static List<TrafficEventIcon> filterTrafficEventPoints(List<TrafficEventRoutePoint> points, long routeId,
                                                                   int index, double offset) {
        List<TrafficEventIcon> icons = new ArrayList<>();
        if (points == null) {
            return icons;
        }
        for (TrafficEventRoutePoint p : points) {
            if (p == null || p.mRouteId != routeId) {
                continue;
            }
            if (p.mCoorIndex > index || (p.mCoorIndex == index && p.mShapeOffset >= offset)) {
                icons.add(new TrafficEventIcon(p.mEventId, p.mCoorIndex, (int) p.mShapeOffset));
            }
        }
        return icons;
    }
}
