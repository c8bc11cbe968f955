package com.didi.navi.outer.json;

public class RouteResponse {
}
