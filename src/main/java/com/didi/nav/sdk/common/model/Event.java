package com.didi.nav.sdk.common.model;

/**
 * A navigation event shown to the driver by its text.
 */
public class Event {
    private final String text;

    public Event(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
