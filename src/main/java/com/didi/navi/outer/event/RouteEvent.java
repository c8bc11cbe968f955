package com.didi.navi.outer.event;

public class RouteEvent {
}
