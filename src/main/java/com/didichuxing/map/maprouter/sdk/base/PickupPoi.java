package com.didichuxing.map.maprouter.sdk.base;

import com.didi.nav.sdk.driver.order.trip.NaviPoi2;

/** The order's pickup point. */
public class PickupPoi extends NaviPoi2 {
}
