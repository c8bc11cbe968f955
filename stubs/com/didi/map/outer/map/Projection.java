/* Stand-in for the map SDK renderer (outside SDK): the map's projection, which the navigation page is handed. */
package com.didi.map.outer.map;

/** Converts between map coordinates and screen pixels for a map view. */
public interface Projection {
}
