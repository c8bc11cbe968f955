package com.didichuxing.map.maprouter.sdk.base;

/** Several routes offered for the driver to choose. */
public class MultiRouteModel extends RouteModel {
}
