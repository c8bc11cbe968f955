/*
 * Describes one route: its id, duration, distance, toll cost, description, name, two point lists
 * and a list of named segments, each with its own duration and length. The fields are
 * package-private, so classes in the same package can set them directly while others go through
 * the accessors. The getters hand out the stored lists themselves, so changes a caller makes to a
 * returned list alter this route.
 */
package com.didi.navi.outer.model;

import com.didi.map.core.point.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteInfo {
    long routeId;
    long duration;
    long distance;
    long tollCost;
    /**
     * The lists start empty rather than null, but each setter stores whatever it is given, null
     * included.
     */
    List<GeoPoint> points = new ArrayList<GeoPoint>();
    List<GeoPoint> shapePoints = new ArrayList<GeoPoint>();
    String routeDesc;
    String routeName;
    List<RouteSegment> segments = new ArrayList<RouteSegment>();

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long cloudId) {
        this.routeId = cloudId;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    /**
     * Replaces the list reference instead of copying its contents, so later changes to the
     * caller's list show up here.
     */
    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }

    public long getTollCost() {
        return tollCost;
    }

    public void setTollCost(long tollCost) {
        this.tollCost = tollCost;
    }

    public List<GeoPoint> getShapePoints() {
        return shapePoints;
    }

    public void setShapePoints(List<GeoPoint> shapePoints) {
        this.shapePoints = shapePoints;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }


    public String getRouteDesc() {
        return routeDesc;
    }

    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<RouteSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<RouteSegment> segments) {
        this.segments = segments;
    }

    /**
     * Segment fields are likewise package-private; the strings default to null and duration and
     * length to zero until set.
     */
    public static class RouteSegment {
        String name;
        String roadName;
        long duration;
        long length;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }
}
