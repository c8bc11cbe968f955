package com.didi.nav.sdk.driver.data.events;

import com.didi.map.outer.model.Marker;

/** Posted with the marker that now stands for the route's start (the driver's car). */
public class StartMarkerEvent {
    private final Marker startMarker;

    public StartMarkerEvent(Marker startMarker) {
        this.startMarker = startMarker;
    }

    public Marker getStartMarker() {
        return startMarker;
    }
}
