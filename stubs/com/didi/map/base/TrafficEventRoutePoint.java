/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.base;

/** A traffic event's place on the route. */
public class TrafficEventRoutePoint {
}
