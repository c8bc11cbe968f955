package com.didichuxing.map.maprouter.sdk.base;

/** How the map page plans the order's route. */
public class RouteModel {
}
