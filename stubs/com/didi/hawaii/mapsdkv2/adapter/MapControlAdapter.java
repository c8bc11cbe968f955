/* Stand-in for the map SDK renderer (outside SDK): the map control adapter. */
package com.didi.hawaii.mapsdkv2.adapter;

import com.didi.map.alpha.maps.internal.IMapControlDelegate;

public class MapControlAdapter implements IMapControlDelegate {
}
