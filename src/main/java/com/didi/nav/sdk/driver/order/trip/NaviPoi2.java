package com.didi.nav.sdk.driver.order.trip;

import com.didichuxing.map.maprouter.sdk.base.RouterPoi;

/** A navigation point of the order (pickup, drop-off, waypoint...), at its place on the map. */
public class NaviPoi2 {
    private RouterPoi location;

    public RouterPoi getLocation() {
        return location;
    }
}
