package com.didi.nav.sdk.common.model;

/**
 * A navigation event shown to the driver by its text.
 */
public class Event {
    private final String text;
    private int eventId;
    private int type;
    private String data;

    public Event(String text) {
        this.text = text;
    }

    /**
     * @param eventId what happened (17: navigation info)
     * @param type    1: shown even outside navigation
     * @param data    the event's data
     */
    public Event(String text, int eventId, int type, String data) {
        this.text = text;
        this.eventId = eventId;
        this.type = type;
        this.data = data;
    }

    public int getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getText() {
        return text;
    }
}
