package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.core.engine.RouteIndexInfo;

/**
 * 导航引擎的路线匹配：车在某条路线上的位置
 */
public interface NaviManager {

    /**
     * @return 车在该路线上的形点索引与偏移；未匹配到时 index 为 -1 或返回 null
     */
    RouteIndexInfo getRouteIndexInfo(long routeId);
}
