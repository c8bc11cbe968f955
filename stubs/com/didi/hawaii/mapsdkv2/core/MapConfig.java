/* Stand-in for the map SDK's view configuration (outside SDK): the settings a view root is created with. */
package com.didi.hawaii.mapsdkv2.core;

public class MapConfig {
}
