/* Stand-in for the vendor-neutral map SDK's model (outside SDK): written from its callers. */
package com.didi.common.map;

/** The map engine a map is drawn with. */
public enum MapVendor {
    DIDI,
    TENCENT,
    GOOGLE,
    DMAP_ONLY
}
