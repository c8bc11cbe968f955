package com.didi.common.map;

/** The map engine a map is drawn with. */
public enum MapVendor {
    DIDI,
    TENCENT,
    GOOGLE,
    DMAP_ONLY
}
