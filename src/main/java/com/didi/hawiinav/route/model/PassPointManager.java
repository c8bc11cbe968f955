package com.didi.hawiinav.route.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 路线途经点的到达状态：当前途经点序号，各途经点预计到达的时间与距离
 */
public class PassPointManager {

    public static class PassPointState {
        public final int order;
        /**
         * 预计到达时间（秒）
         */
        public int time;
        /**
         * 预计到达距离（米）
         */
        public int distance;
        public boolean arrived;

        public PassPointState(int order, int time, int distance) {
            this.order = order;
            this.time = time;
            this.distance = distance;
        }
    }

    private final RouteInfo route;

    public final Map<Integer, PassPointState> passPointStates = new HashMap<>();

    /**
     * 当前途经点在路线途经点中的序号，-1 表示还未到达第一个
     */
    public int passPointIndex = -1;

    public PassPointManager(RouteInfo route) {
        this.route = route;
    }

    /**
     * 前进到第 index 个途经点，time/mile 为到达时的剩余时间与距离（Integer.MIN_VALUE 表示未知）
     */
    public boolean advanceTo(int index, int time, int mile) {
        RoutePassPoint point = route.getPassPoint(index);
        if (point == null) {
            return false;
        }
        passPointIndex = index;
        PassPointState state = passPointStates.get(point.order);
        if (state != null) {
            state.arrived = true;
            if (time != Integer.MIN_VALUE) {
                state.time = time;
            }
            if (mile != Integer.MIN_VALUE) {
                state.distance = mile;
            }
        }
        return true;
    }

    /**
     * 是否已越过所有途经点：expectIndex 为当前位置在路线上的点序号，distance 为距当前途经点的距离
     */
    public boolean checkArrival(int expectIndex, int distance) {
        if (passPointIndex >= route.getPassPointCount()) {
            return true;
        }
        RoutePassPoint point = route.getPassPoint(passPointIndex);
        if (point == null || expectIndex == Integer.MIN_VALUE) {
            return false;
        }
        return expectIndex >= point.index && distance <= 0;
    }

    public void seek(int passPoint) {
        passPointIndex = passPoint;
    }

    public void clear() {
        passPointStates.clear();
        passPointIndex = -1;
    }

    /**
     * 终点变化后，重置已越过途经点之后的到达状态
     */
    public void updateEndSegment() {
        for (PassPointState state : passPointStates.values()) {
            RoutePassPoint current = route.getPassPoint(passPointIndex);
            if (current == null || state.order > current.order) {
                state.arrived = false;
            }
        }
    }
}
