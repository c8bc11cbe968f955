/*
 * Mutable bean for a traffic jam cause, holding five values through plain getters and setters: a
 * type code, the expected delay, the jam position, the number of traffic lights waited on before
 * it, and an update time.
 */
package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

public class TrafficJamCauseParam {

    //事故 0 施工 1 其他 2
    private int causeType;

    //预计延误时间 分钟
    private long durationTime;

    //事故点位置
    private LatLng targetPos;

    //事故点前等待红绿灯状态 值为0 表示没有等待的红绿灯
    private long waitTrafficLightCount;

    //更新时间
    private int jamUpdateTime;

    public int getCauseType() {
        return causeType;
    }

    public void setCauseType(int causeType) {
        this.causeType = causeType;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public LatLng getTargetPos() {
        return targetPos;
    }

    public void setTargetPos(LatLng targetPos) {
        this.targetPos = targetPos;
    }

    public long getWaitTrafficLightCount() {
        return waitTrafficLightCount;
    }

    public void setWaitTrafficLightCount(long waitTrafficLightCount) {
        this.waitTrafficLightCount = waitTrafficLightCount;
    }

    public void setJamUpdateTime(int mJamUpdateTime) {
        this.jamUpdateTime = mJamUpdateTime;
    }

    public int getJamUpdateTime() {
        return jamUpdateTime;
    }

    /**
     * Values are printed without field names, in the order cause type, duration, position and
     * light count; jamUpdateTime is not part of the output.
     */
    @Override
    public String toString() {
        return "TrafficJamCauseParam{ " + causeType +
                ", " + durationTime +
                ", " + targetPos  +
                ", " + waitTrafficLightCount +
                "}";
    }
}
