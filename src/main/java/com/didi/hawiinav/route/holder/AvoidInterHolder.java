/*
 * Caches a list of intersections to avoid along with a validity flag; every method is synchronized
 * on the instance, and reset only clears the flag while clear also empties the list.
 */
package com.didi.hawiinav.route.holder;

import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 避开路口数据缓存类
 */
public class AvoidInterHolder {

    public List<NavRouteAvoidInterInfo> avoidInterList;

    private boolean valid;

    public AvoidInterHolder() {
        avoidInterList = new ArrayList<>();
        valid = false;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes by the caller show through,
     * and marks the data valid even for an empty list.
     */
    public synchronized void setAvoidInterList(List<NavRouteAvoidInterInfo> list){
        avoidInterList = list;
        valid = true;
    }

    /**
     * 获取避开路口列表
     */
    public synchronized List<NavRouteAvoidInterInfo> getAvoidInterList(){
        // Returns the live list, which is still readable after reset because reset keeps it.
        return avoidInterList;
    }

    /**
     * 标记数据无效，不清空列表
     */
    public synchronized void reset(){
        valid = false;
    }

    public synchronized boolean isReady(){
        return valid;
    }

    public synchronized void clear() {
        // Empties the held list in place, so a list passed to setAvoidInterList is emptied for its
        // caller too.
        if (!CollectionsUtils.isEmpty(avoidInterList)) {
            avoidInterList.clear();
        }
        valid = false;
    }
}
