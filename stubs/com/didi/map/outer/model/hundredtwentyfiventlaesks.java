/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

/** A marker's multi-position info window (obfuscated SDK name, no readable twin in the tree). */
public interface hundredtwentyfiventlaesks {
    void hundredtwentyfiveaeuumahzy(DidiMap.MultiPositionInfoWindowLocatorAdapter adapter);

    void hundredtwentyfiveaeuumahzy(boolean show, int position);
}
