package com.didi.nav.sdk.common.model;

/**
 * One of the navigation's routes as the order page reads it: its start and end times (the order reports them
 * as the route's ETA/EDA).
 */
public class RouteInfo {
    public long startTime;
    public long endTime;
}
