/* Stand-in for the map SDK's model (outside SDK): written from its callers. */
package com.didi.map.core.point;

public class GeoPoint {
}
