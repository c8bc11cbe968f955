/* Stand-in for the vendor-neutral navigation SDK (outside SDK): written from its implementers. */
package com.didi.common.navigation.data;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineStyle;

import java.util.List;

/** A route the navigation SDK can draw and follow. */
public interface NavigationRoute {
    List<LatLng> getOriginalPoints();

    List<LatLng> getRoutePoints();

    String getRouteId();

    int getType();

    LineStyle.ColorSegment[] getColorSegments();

    int getTime();

    int getPointIndex(int i);

    String getDistance();

    List<Integer> getIndices();

    List<RouteSegment> getSegments();

    boolean isSelected();

    String getRouteLabel();

    List<String> getTags();

    boolean isOffline();

    LatLng getStartPoint();

    LatLng getEndPoint();
}
