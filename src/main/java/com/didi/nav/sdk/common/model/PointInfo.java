/*
 * Mutable record of a position, a start index, an end index and a count; nothing checks them.
 */
package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

public class PointInfo {
    /**
     * 位置
     * */
    public LatLng position;
    /**
     * 开始index
     * */
    public int startIndex;
    /**
     * 结束index
     * */
    public int endIndex;
    public int count;
}
