package com.didi.nav.sdk.driver.data;

/** The fee label shown on the send-off route: the distance and time the fee is charged for. */
public class FeeLabelData {
    private final String distance;
    private final String time;

    public FeeLabelData(String distance, String time) {
        this.distance = distance;
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "FeeLabelData{distance=" + distance + ", time=" + time + '}';
    }
}
