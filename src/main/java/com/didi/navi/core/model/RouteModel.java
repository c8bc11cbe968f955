package com.didi.navi.core.model;

/** The kind of route a navigation shows (direct, multiple routes, with way points). */
public class RouteModel {
}
