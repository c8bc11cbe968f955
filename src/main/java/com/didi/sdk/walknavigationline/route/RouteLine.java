/*
 * Adapts a plain list of points to the NavigationRoute interface so it can be passed wherever a
 * navigation route is expected. Only the point list carries data: getRoutePoints returns it, and
 * the start point, end point and distance come from its first and last entries. Every other method
 * returns a fixed empty value: null, zero, false, an empty string or an empty array.
 */
package com.didi.sdk.walknavigationline.route;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineStyle;
import com.didi.common.navigation.data.NavigationRoute;
import com.didi.sdk.walknavigationline.util.DistanceUtil;

import java.util.List;

public class RouteLine implements NavigationRoute {

    /**
     * Held by reference, not copied, so later changes to the caller's list show through every
     * getter.
     */
    private List<LatLng> points;

    public RouteLine(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public List<LatLng> getOriginalPoints() {
        return null;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        if (points == null) {
            return null;
        }

        return points;
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public LineStyle.ColorSegment[] getColorSegments() {
        return new LineStyle.ColorSegment[0];
    }

    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public int getPointIndex(int i) {
        return 0;
    }

    /**
     * Straight-line distance between the first and the last point, or an empty string if there is none.
     */
    @Override
    public String getDistance() {
        if (points == null || points.size() < 2) {
            return "";
        }

        // The cast truncates toward zero, so 12.9 becomes 12; when the first and last points
        // coincide the distance is 0 and the result is an empty string.
        int distance = (int) DistanceUtil.INSTANCE.distanceBetween(points.get(0), points.get(points.size() - 1));
        if (distance <= 0) {
            return "";
        }

        return String.valueOf(distance);
    }

    @Override
    public List<Integer> getIndices() {
        return null;
    }

    @Override
    public List<com.didi.common.navigation.data.RouteSegment> getSegments() {
        return null;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getRouteLabel() {
        return "";
    }

    @Override
    public List<String> getTags() {
        return null;
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public LatLng getStartPoint() {
        // At least two points are required, so a one-point list yields null here and in
        // getEndPoint even though it is not empty.
        if (points == null || points.size() < 2) {
            return null;
        }
        return points.get(0);
    }

    @Override
    public LatLng getEndPoint() {
        if (points == null || points.size() < 2) {
            return null;
        }
        return points.get(points.size() - 1);
    }
}
