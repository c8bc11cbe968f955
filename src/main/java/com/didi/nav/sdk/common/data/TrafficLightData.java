package com.didi.nav.sdk.common.data;

/** Traffic-light data of a route shown on the navigation page. */
public class TrafficLightData {

    /** Where a route's traffic lights are marked. */
    public static class RouteMarker {
    }
}
