package com.sdk.poibase.model.search;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索结果里的途经点
 */
public class WayPointInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<RpcPoi> wayPoints;

    @Override
    public String toString() {
        return "WayPointInfo{wayPoints=" + wayPoints + "}";
    }
}
