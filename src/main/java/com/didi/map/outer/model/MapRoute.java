package com.didi.map.outer.model;

public class MapRoute {
}
