package com.didi.nav.sdk.driver.route;

import com.didi.map.outer.model.Polyline;

/** The line of an alternative route offered to the driver, on the order's map. */
public class SecondaryRouteLine {
    private Polyline line;

    public SecondaryRouteLine(Polyline line) {
        this.line = line;
    }

    public void remove() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }
}
