/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

/** A marker's multi-position info window. */
public interface MultiPositionInfoWindowLocator {
    void setInfoWindowAdapter(DidiMap.MultiPositionInfoWindowLocatorAdapter adapter);

    void showInfoWindow(boolean show, int position);
}
