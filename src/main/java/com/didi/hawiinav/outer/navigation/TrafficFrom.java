/*
 * Declares four enum constants and nothing else: no fields and no methods.
 */
package com.didi.hawiinav.outer.navigation;

public enum TrafficFrom {

    TRAFFIC_FROM_TTL,
    TRAFFIC_FROM_POLLING,
    TRAFFIC_FROM_PUSH,
    TRAFFIC_FROM_ONCE,

}
