package com.didi.nav.sdk.driver.route;

/** A listener on a route of the order, kept by the route's id. */
public interface RouteListener {
}
