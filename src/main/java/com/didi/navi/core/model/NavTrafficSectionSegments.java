package com.didi.navi.core.model;

import java.util.List;

/** The traffic sections of a route with the distance and time left; from = 1 when the route points are unchanged. */
public class NavTrafficSectionSegments {
    public int from;
    public int leftDistance;
    public int leftTime;
    public List<NavTrafficSection> navTrafficSectionList;
}
