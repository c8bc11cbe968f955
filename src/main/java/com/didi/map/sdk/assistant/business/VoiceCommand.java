/*
 * Holds one voice command: its type, text, path, event id and voice type, plus a handled flag that
 * code using the command can set once it has dealt with it.
 */
package com.didi.map.sdk.assistant.business;

public class VoiceCommand {
    private int type;
    private String text;
    private String path;
    private String eventId;
    /**
     * Starts false and changes only through setHandled.
     */
    private boolean handled;
    private int voiceType;

    /**
     * With this constructor voiceType stays 0.
     */
    public VoiceCommand(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceCommand(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    /**
     * Only text is set here, so type and voiceType are 0 and path and eventId are null.
     */
    public VoiceCommand(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Builds a readable form such as "(type:1, text:hi, path:null, eventId:e1, voiceType:0)".
        return "(" + "type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
