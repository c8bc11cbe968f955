package com.didichuxing.map.maprouter.sdk.base;

import com.didi.nav.sdk.driver.order.trip.NaviPoi2;

/** A point the route must not pass (kept out of the best view). */
public class ExcludedPoint extends NaviPoi2 {
}
