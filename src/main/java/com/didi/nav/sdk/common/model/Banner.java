package com.didi.nav.sdk.common.model;

/**
 * A text the navigation shows (and may speak) to the driver, with its voice type (0: normal).
 */
public class Banner {
    private String text;
    private int voiceType;

    public Banner() {
    }

    public Banner(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getVoiceType() {
        return voiceType;
    }
}
