package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

/**
 * 算路的起终点、途经点
 */
public class NaviPoi {

    public LatLng point;

    public String uid;

    public String name;

    public String address;

    /**
     * 点的来源（如推荐上车点、用户选点）
     */
    public int pointSource;
}
