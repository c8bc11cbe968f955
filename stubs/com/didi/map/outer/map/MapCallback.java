/* Stand-in for the map SDK's MapCallback (outside SDK): the callback a navigation page hands to the map. */
package com.didi.map.outer.map;

public interface MapCallback {
}
