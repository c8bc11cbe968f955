/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

/** A line drawn on the map. */
public class PolylineOverlay extends MapElement {
}
