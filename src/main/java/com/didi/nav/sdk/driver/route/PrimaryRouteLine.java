package com.didi.nav.sdk.driver.route;

import com.didi.map.outer.model.Polyline;

/** The line of the route the driver follows, on the order's map. */
public class PrimaryRouteLine {
    private final Polyline line;

    public PrimaryRouteLine(Polyline line) {
        this.line = line;
    }
}
