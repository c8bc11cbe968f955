package com.didi.nav.sdk.common.model;

/**
 * The time window of a route: when it starts, when it ends, and how long it takes (seconds).
 */
public class TimeRange {
    public long startTime;
    public long endTime;
    public long duration;
}
