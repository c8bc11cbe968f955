package com.didi.sdk.map.common.base.model;

import com.didi.common.map.Map;

/**
 * 地图业务公共参数：当前页面所用的地图
 */
public class CommonMapModel {

    private final Map map;

    public CommonMapModel(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }
}
