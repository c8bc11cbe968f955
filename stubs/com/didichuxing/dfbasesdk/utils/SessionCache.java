/*
 * Stand-in for the DiDi dfbasesdk (outside code): values kept for one detection session, dropped by clear() when the session ends.
 */
package com.didichuxing.dfbasesdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionCache {
    private static final SessionCache INSTANCE = new SessionCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static SessionCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
