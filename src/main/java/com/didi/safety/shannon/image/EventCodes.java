/*
 * Holds numeric event id strings and a helper that reports one of them to EventTracker as a map
 * with the single key "eventid". The shown code gives the constants no meaning beyond being these
 * ids.
 */
package com.didi.safety.shannon.image;

import com.didi.safety.god.http.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Event ids reported through {@link #report(String)}.
 */
public class EventCodes {

    public static final String CODE_101010 = "101010";

    public static final String CODE_101001 = "101001";

    public static final String CODE_101002 = "101002";

    public static final String CODE_101013 = "101013";

    public static final String CODE_101012 = "101012";

    public static final String CODE_101020 = "101020";

    public static final String CODE_101021 = "101021";

    public static final String CODE_101022 = "101022";

    public static final String CODE_101023 = "101023";

    public static final String CODE_101024 = "101024";

    public static final String CODE_101030 = "101030";

    public static final String CODE_101032 = "101032";

    public static final String CODE_101033 = "101033";

    public static final String CODE_101034 = "101034";

    public static final String CODE_101036 = "101036";

    public static final String CODE_101037 = "101037";

    public static final String CODE_101040 = "101040";

    public static final String CODE_101041 = "101041";

    public static final String CODE_101042 = "101042";

    public static final String CODE_101051 = "101051";

    /**
     * A fresh map is built on each call, so calls share no state, and the string is passed on as
     * given, with no check that it is one of the constants above.
     */
    public static void report(final String messageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventid", messageInfo);
        EventTracker.trackEvent(map);
    }
}
