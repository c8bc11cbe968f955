/*
 * Bare pair of event type and id with no equals or hashCode override.
 */
package com.didi.navi.core.model.traffic;

public class TrafficEventKey {
    public int eventType;
    public int eventId;
}
