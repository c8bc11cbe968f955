package com.didi.map.core.element;

/** A traffic event icon at a place on the route (route point index and offset past it). */
public class TrafficEventIcon {
    private final String eventId;
    private final int index;
    private final int offset;

    public TrafficEventIcon(String eventId, int index, int offset) {
        this.eventId = eventId;
        this.index = index;
        this.offset = offset;
    }

    public String getEventId() {
        return eventId;
    }

    public int getIndex() {
        return index;
    }

    public int getOffset() {
        return offset;
    }
}
