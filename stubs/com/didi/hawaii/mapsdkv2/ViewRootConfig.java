/* Stand-in for the map SDK's default view-root configuration (outside SDK). */
package com.didi.hawaii.mapsdkv2;

import com.didi.hawaii.mapsdkv2.core.MapConfig;

public class ViewRootConfig extends MapConfig {
}
