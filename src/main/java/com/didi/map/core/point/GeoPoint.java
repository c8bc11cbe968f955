package com.didi.map.core.point;

public class GeoPoint {
}
