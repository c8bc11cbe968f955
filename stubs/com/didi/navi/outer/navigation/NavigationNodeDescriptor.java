/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** A node (start, way point, end) of a navigation route: where it is and its index on the route. */
public class NavigationNodeDescriptor {
    public LatLng position;
    public int index;
    public int nodeIndex;

    @Override
    public String toString() {
        return "Node{" + position + ", index=" + index + ", nodeIndex=" + nodeIndex + "}";
    }
}
