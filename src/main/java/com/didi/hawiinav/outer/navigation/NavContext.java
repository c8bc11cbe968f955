package com.didi.hawiinav.outer.navigation;

/**
 * 导航的地图上下文：地图与配置，并接收路况气泡上报的生态事件
 */
public interface NavContext extends NaviContext {

    /**
     * 路线上展示了生态事件（司机上报的事件）气泡
     */
    void onEcologyEvent();
}
