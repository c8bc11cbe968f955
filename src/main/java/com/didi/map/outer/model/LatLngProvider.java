package com.didi.map.outer.model;

public interface LatLngProvider {
    LatLng getLatLng();
}
