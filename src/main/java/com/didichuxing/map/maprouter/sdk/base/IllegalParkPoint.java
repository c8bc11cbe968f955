package com.didichuxing.map.maprouter.sdk.base;

import com.didi.nav.sdk.driver.order.trip.NaviPoi2;

/** A point where stopping is not allowed (illegal-parking reports apply to it). */
public class IllegalParkPoint extends NaviPoi2 {
}
