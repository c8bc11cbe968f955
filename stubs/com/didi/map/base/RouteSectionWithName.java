/* Stand-in for the map SDK's model (outside SDK): written from its callers. */
package com.didi.map.base;

import java.util.Objects;

/** A stretch of a route (route point indexes startNum..endNum) on one named road. */
public class RouteSectionWithName {
    public String roadName;
    public int startNum;
    public int endNum;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteSectionWithName)) {
            return false;
        }
        RouteSectionWithName other = (RouteSectionWithName) o;
        return startNum == other.startNum && endNum == other.endNum && Objects.equals(roadName, other.roadName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roadName, startNum, endNum);
    }

    @Override
    public String toString() {
        return "RouteSection{" + roadName + " " + startNum + ".." + endNum + "}";
    }
}
