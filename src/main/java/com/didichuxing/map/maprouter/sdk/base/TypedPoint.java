package com.didichuxing.map.maprouter.sdk.base;

import com.didi.nav.sdk.driver.order.trip.NaviPoi2;

/** A navigation point of a given POI type (the server's point type, e.g. station, gate). */
public class TypedPoint extends NaviPoi2 {
    private int type;

    public int getType() {
        return type;
    }
}
