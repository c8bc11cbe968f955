package com.didichuxing.map.maprouter.sdk.base;

import com.didi.nav.sdk.driver.order.trip.NaviPoi2;

/** The order's drop-off point. */
public class DropoffPoi extends NaviPoi2 {
}
