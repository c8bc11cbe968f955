/*
 * Carries one voice prompt: its text, an optional audio file path or raw data, and scheduling
 * fields such as priority, start time and expiry. Each longer constructor fills more fields, and
 * any field a shorter one skips keeps the Java default of 0, null or false. All fields are public,
 * so callers may also set them directly; text is the only field with a setter.
 */
package com.didi.nav.sdk.common.model;

public class VoiceInfo {
    public int type;
    public String text;
    /**
     * 语音文件地址
     */
    public String path;
    public String eventId;
    public int voiceType;
    public int subtype;
    /**播报数据*/
    public byte[] data;
    /**优先级*/
    public int priority;
    /**开始播放时间*/
    public long startTime;
    /**超时时间*/
    public long expireTime;
    /** 是否中断标识*/
    public boolean interruptible;
    /**额外参数*/
    public String extra;

    /**
     * Sets only the text; type, voiceType and every other field stay 0, null or false.
     */
    public VoiceInfo(String text) {
        this.text = text;
    }

    public VoiceInfo(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceInfo(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    /**
     * The data array reference is stored as given, so later changes to that array by the caller
     * show through here.
     */
    public VoiceInfo(int type, String text, String path, String eventId, int voiceType,
                     int subtype, byte[] data, int priority, long startTime, long expireTime) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subtype = subtype;
        this.data = data;
        this.priority = priority;
        this.startTime = startTime;
        this.expireTime = expireTime;
    }

    /**
     * Same as the ten-argument form, plus interruptible and extra.
     */
    public VoiceInfo(int type, String text, String path, String eventId, int voiceType,
                     int subtype, byte[] data, int priority, long startTime, long expireTime, boolean interruptible, String extra) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subtype = subtype;
        this.data = data;
        this.priority = priority;
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.interruptible = interruptible;
        this.extra = extra;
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

    public int getSubtype() {
        return subtype;
    }
    @Override
    public String toString(){
        // Leaves out data, priority, the times, interruptible and extra, so two instances can
        // print the same yet differ.
        return "(type:"+type+", text:"+text+", path:"+path
                +", eventId:"+eventId+", voiceType:"+voiceType+", subtype="+subtype+")";
    }
}
