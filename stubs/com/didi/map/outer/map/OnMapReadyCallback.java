/* Stand-in for the map SDK's OnMapReadyCallback (outside SDK): told when a MapView's map is ready. */
package com.didi.map.outer.map;

public interface OnMapReadyCallback {
    void onMapReady(DidiMap map);
}
