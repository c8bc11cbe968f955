/*
 * Mutable record of one traffic event along a route, whose public fields callers write and read
 * directly. Identity rests only on eventId: equals and hashCode ignore every other field. Two
 * events with the same id therefore collapse into one entry in hash-based collections, even if
 * their positions, types or messages differ.
 */
package com.didi.navi.core.model.traffic;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MercatorPoint;

public class TrafficEvent {
    public int eventId;
    public int eventType;
    public int informType;
    public int lane;
    public int speed;
    public int speedLimit;
    public int distance;
    public int shapeType;
    public int coorStart;
    public int coorEnd;
    public String msg;
    public float progress = 0;
    public int flags = 0;
    public int sequence = 0;
    public int extraInfo;
    public int status;
    public int length;
    public int beginIndex;
    public int endIndex;
    public int endOffset;
    public float beginRatio;
    public float endRatio;
    public MercatorPoint beginPoint;
    public int coordinateStart;
    public int coordinateEnd;

    /**
     * Both points start at (0, 0) rather than null, so readers can dereference them before they
     * are filled in.
     */
    public LatLng startPoint = new LatLng(0, 0);
    public LatLng endPoint = new LatLng(0, 0);

    @Override
    public String toString() {
        // Prints only a subset of the fields, which is enough to identify the event in logs.
        return "eventId:" + eventId +
                ", eventType:" + eventType +
                ", informType:" + informType +
                ", shapeType:" + shapeType +
                ", speed:" + speed +
                ", coorStart:" + coorStart +
                ", coorEnd:" + coorEnd +
                ", msg:" + msg;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof TrafficEvent) {
            if (((TrafficEvent) o).eventId == eventId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return eventId;
    }
}
