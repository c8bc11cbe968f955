package com.didi.map.core.element;

/**
 * A traffic event shown on the map as a bubble (an accident, a closure...): its title and subtitle, its type (0 a
 * plain event, 1 one with extra facts), its event and link ids, and the extra facts.
 */
public class TrafficEvent {
    private final String title;
    private final String subtitle;
    private final int type;
    private final long eventId;
    private final long linkId;
    private final String extra;

    public TrafficEvent(String title, String subtitle, int type, long eventId, long linkId, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.eventId = eventId;
        this.linkId = linkId;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public long getEventId() {
        return eventId;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "TrafficEvent{" + eventId + ", type=" + type + ", link=" + linkId + ", " + title + "}";
    }
}
