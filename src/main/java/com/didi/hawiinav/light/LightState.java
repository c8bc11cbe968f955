/*
 * Pairs countdown data with an index and a hide reason; setHideReason returns this so it can be
 * chained onto the constructor.
 */
package com.didi.hawiinav.light;

public class LightState {
    public TrafficLightCountdownData data;
    public int index;
    /**
     * Starts as the None reason, so getHideReason returns null only if null was set.
     */
    private TrafficLightCountdownData.LightHideReasonEnum hideReason = TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_None;

    public LightState(TrafficLightCountdownData data, int index) {
        this.data = data;
        this.index = index;
    }

    public LightState setHideReason(TrafficLightCountdownData.LightHideReasonEnum hideReason) {
        this.hideReason = hideReason;
        return this;
    }

    public TrafficLightCountdownData.LightHideReasonEnum getHideReason() {
        return hideReason;
    }

}
