package com.didi.navi.core.model;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.map.outer.model.LatLng;

/** A traffic section (jam, accident, event) ahead on the route, between two route point indexes. */
public class NavTrafficSection {
    private int trafficSectionType;
    private int startNum;
    private int endNum;
    private LatLng startPoint;
    private LatLng endPoint;
    private float startOffsetRate;
    private float endOffsetRate;
    private int startShapeOffset;
    private int endShapeOffset;
    private LatLng flexibleStartPoint;
    private int distance;
    private int time;
    private String accidentInfo;
    private String eventId;
    private boolean fromMapEngine;
    private MapTrafficIcon mapTrafficIcon;
    private ClickBlockBubbleParam blockBubbleParam;

    public int getTrafficSectionType() {
        return trafficSectionType;
    }

    public void setTrafficSectionType(int trafficSectionType) {
        this.trafficSectionType = trafficSectionType;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public float getStartOffsetRate() {
        return startOffsetRate;
    }

    public float getEndOffsetRate() {
        return endOffsetRate;
    }

    public int getStartShapeOffset() {
        return startShapeOffset;
    }

    public int getEndShapeOffset() {
        return endShapeOffset;
    }

    public LatLng getFlexibleStartPoint() {
        return flexibleStartPoint;
    }

    public void setFlexibleStartPoint(LatLng flexibleStartPoint) {
        this.flexibleStartPoint = flexibleStartPoint;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAccidentInfo() {
        return accidentInfo;
    }

    public void setAccidentInfo(String accidentInfo) {
        this.accidentInfo = accidentInfo;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isFromMapEngine() {
        return fromMapEngine;
    }

    public void setFromMapEngine(boolean fromMapEngine) {
        this.fromMapEngine = fromMapEngine;
    }

    public MapTrafficIcon getMapTrafficIcon() {
        return mapTrafficIcon;
    }

    public void setMapTrafficIcon(MapTrafficIcon mapTrafficIcon) {
        this.mapTrafficIcon = mapTrafficIcon;
    }

    public ClickBlockBubbleParam getBlockBubbleParam() {
        return blockBubbleParam;
    }
}
