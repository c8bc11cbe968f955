package com.didi.navi.outer.json;

public class JsonRouteSupport {
}
