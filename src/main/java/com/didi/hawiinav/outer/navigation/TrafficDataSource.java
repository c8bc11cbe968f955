package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.navi.outer.json.TrafficResponse;

import java.util.HashMap;

/**
 * 路况数据来源
 */
public interface TrafficDataSource {

    /**
     * 取一条路线的路况（在工作线程调用）
     */
    interface TrafficResultListener {
        TrafficResponse fetchTraffic(TrafficFrom from, String routeId, boolean refresh,
                                     HashMap<Long, RouteIndexInfo> linkMap, boolean taskRefresh, boolean useCache);
    }
}
