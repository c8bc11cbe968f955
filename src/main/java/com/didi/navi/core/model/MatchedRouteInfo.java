package com.didi.navi.core.model;

import com.didi.map.outer.model.LatLng;

/** The car's position matched onto the route: position, direction, speed, accuracy and route place. */
public class MatchedRouteInfo {
    private LatLng pos;
    private float direction;
    private float speed;
    private float accuracy;
    private long timestamp;
    private String routeId;
    private int geoIndex;
    private float geoDistance;
    private String linkId;

    public LatLng getPos() {
        return pos;
    }

    public void setPos(LatLng pos) {
        this.pos = pos;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public int getGeoIndex() {
        return geoIndex;
    }

    public void setGeoIndex(int geoIndex) {
        this.geoIndex = geoIndex;
    }

    public float getGeoDistance() {
        return geoDistance;
    }

    public void setGeoDistance(float geoDistance) {
        this.geoDistance = geoDistance;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
