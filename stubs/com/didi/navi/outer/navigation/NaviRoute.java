/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.map.route.RouteData;
import com.didi.navi.outer.model.RouteAlert;

import java.util.ArrayList;
import java.util.List;

/** A route found for navigation: its id, tag, duration, points, nodes and the data it was built from. */
public class NaviRoute {
    private String routeId;
    private String tag;
    private int duration;
    private List<LatLng> routePoints = new ArrayList<>();
    private List<NavigationNodeDescriptor> lineOptions = new ArrayList<>();
    private RouteAlert liveViewData;
    private RouteData routeData;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public void setRoutePoints(List<LatLng> routePoints) {
        this.routePoints = routePoints;
    }

    /** The route's nodes (start, way points, end). */
    public List<NavigationNodeDescriptor> getLineOptions() {
        return lineOptions;
    }

    public void setLineOptions(List<NavigationNodeDescriptor> lineOptions) {
        this.lineOptions = lineOptions;
    }

    public RouteAlert getLiveViewData() {
        return liveViewData;
    }

    public void setLiveViewData(RouteAlert liveViewData) {
        this.liveViewData = liveViewData;
    }

    public RouteData getRouteData() {
        return routeData;
    }

    public void setRouteData(RouteData routeData) {
        this.routeData = routeData;
    }
}
