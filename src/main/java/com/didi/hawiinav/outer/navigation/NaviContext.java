package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;

/**
 * 导航所在的地图与导航配置
 */
public interface NaviContext {

    DidiMap getMap();

    Config getConfig();

    interface Config {
        /**
         * 是否夜间模式
         */
        boolean isNightMode();
    }
}
