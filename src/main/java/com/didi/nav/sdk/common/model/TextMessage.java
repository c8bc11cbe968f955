package com.didi.nav.sdk.common.model;

/**
 * A text the navigation wants spoken to the driver.
 */
public class TextMessage {
    private final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
