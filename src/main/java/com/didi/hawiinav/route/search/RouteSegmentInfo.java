/*
 * Search index entry for one route segment that adds a position index, a description and a route
 * list to SearchIndex, with int constants for drive, walk and transfer types.
 */
package com.didi.hawiinav.route.search;

import com.didi.hawiinav.base.SearchIndex;
import com.didi.hawiinav.route.model.RouteInfo;

import java.util.ArrayList;

public class RouteSegmentInfo extends SearchIndex {

    public static final int TYPE_DRIVE = 6;
    public static final int TYPE_WALK = 7;
    public static final int TYPE_TRANSFER = 2;

    public int index = 0;
    public String description;
    public ArrayList<RouteInfo> routes;

}
