package com.didi.nav.sdk.common.model;

/**
 * A text to speak with the engine's TTS attributes (type, priority, the event it tells of and its distance, when it
 * is valid, its source, level, flags and road segment).
 */
public class TextParam extends TextMessage {
    public final int type;
    public final int priority;
    public final String eventId;
    public final int distance;
    public final long startTime;
    public final long endTime;
    public final int source;
    public final int level;
    public final int extraType;
    public final int flags;
    public final String segmentId;

    public TextParam(String text, int type, int priority, String eventId, int distance, long startTime, long endTime,
            int source, int level, int extraType, int flags, String segmentId) {
        super(text);
        this.type = type;
        this.priority = priority;
        this.eventId = eventId;
        this.distance = distance;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
        this.level = level;
        this.extraType = extraType;
        this.flags = flags;
        this.segmentId = segmentId;
    }
}
