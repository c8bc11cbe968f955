package com.didichuxing.map.maprouter.sdk.base;

/** A route through the order's waypoints. */
public class WaypointRouteModel extends RouteModel {
}
