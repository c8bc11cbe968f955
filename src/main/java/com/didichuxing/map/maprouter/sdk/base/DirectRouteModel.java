package com.didichuxing.map.maprouter.sdk.base;

/** One route straight to the destination (no full-screen navigation offered). */
public class DirectRouteModel extends RouteModel {
}
