package com.didi.nav.sdk.common.model;

/**
 * A text the navigation speaks, with its type and voice type (0: normal).
 */
public class NavSpeech {
    public String text;
    private int type;
    private int voiceType;

    public NavSpeech(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }
}
