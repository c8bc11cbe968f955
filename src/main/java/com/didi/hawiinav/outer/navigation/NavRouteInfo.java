package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.model.NavStatus;

import com.didi.navi.outer.json.DriverRouteParams;

import java.util.HashMap;

/**
 * 当前导航路线的播报与定位来源
 */
public interface NavRouteInfo {

    Context getContext();

    NavStatus getNavStatus();

    void playVoice(int type, String text, int durationSec);

    void clearVoice(int type);

    void setVdrActive(boolean active);

    long getRouteId();

    /**
     * 路线的 link ID 到路线位置
     */
    HashMap<Long, RouteIndexInfo> getLinkMap();

    boolean isRefresh();

    /**
     * 订单路线的算路参数（司机、订单、阶段）
     */
    DriverRouteParams getDriverRouteParams();
}
