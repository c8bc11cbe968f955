/* Stand-in for the map SDK renderer (outside SDK): the map control the adapters talk to. */
package com.didi.map.alpha.maps.internal;

public interface IMapControlDelegate {
}
