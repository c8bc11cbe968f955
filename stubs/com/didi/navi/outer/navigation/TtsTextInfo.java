/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A text to speak with its priority, event, distance, validity and source. */
public class TtsTextInfo {
    public String text;
    public int type;
    public int priority;
    public String eventId;
    public int distance;
    public long startTime;
    public long endTime;
    public int source;
    public int level;
    public int extraType;
    public int flags;
    public long segmentId;
    public String extra;
}
