/*
 * Mutable holder for one route's geometry and state: segments, named sections, path points,
 * waypoints and timestamps, plus id, name, selection and index fields.
 */
package com.didi.map.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteData {
    /**
     * Value of selectedIndex when no item is selected, and its starting value.
     */
    public static final int INVALID_INDEX = -1;

    public ArrayList<RouteSegment> segments;
    public ArrayList<RouteSectionWithName> sections;
    public ArrayList<LatLng> pathPoints;
    public ArrayList<LatLng> points;
    public ArrayList<LatLng> waypoints;
    public ArrayList<Long> timestamps;

    public int id;
    public String name;
    public boolean selected = false;
    public int selectedIndex = INVALID_INDEX;
    public LatLng origin = null;
    public int startIndex = 0;
    public int endIndex = 0;

    /**
     * Creates empty sections, pathPoints, waypoints and timestamps lists, but leaves segments and
     * points null, so callers must assign those two before use.
     */
    public RouteData() {
        sections = new ArrayList<RouteSectionWithName>();
        pathPoints = new ArrayList<LatLng>();
        waypoints = new ArrayList<LatLng>();
        timestamps = new ArrayList<Long>();
    }
}
