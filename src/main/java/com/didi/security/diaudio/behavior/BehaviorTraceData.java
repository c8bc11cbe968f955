package com.didi.security.diaudio.behavior;

import java.util.Deque;

/** The face behaviour collected during a check, sent encrypted: frames (m3), the flag (m4), timings (m5). */
public class BehaviorTraceData {
    /** The last frames, Base64. */
    public Deque<String> m3;
    /** The check's behaviour flag. */
    public String m4;
    public ConsumeTimeData m5;

    public static class ConsumeTimeData {
        public String totalConsumeTime;
        public String mirrorsConsumeTime;
        public String actionConsumeTime;
    }
}
