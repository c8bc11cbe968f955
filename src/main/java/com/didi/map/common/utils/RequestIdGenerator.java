package com.didi.map.common.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Ids of route requests: a numeric request id, increasing, and a random trace id. */
public class RequestIdGenerator {
    private static final AtomicLong LAST = new AtomicLong();

    /** A request id (decimal digits) larger than every one given before. */
    public static String newRequestId() {
        long now = System.currentTimeMillis();
        return String.valueOf(LAST.updateAndGet(prev -> Math.max(prev + 1, now)));
    }

    public static String newTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
