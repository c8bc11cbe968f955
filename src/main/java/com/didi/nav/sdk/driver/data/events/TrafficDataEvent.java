package com.didi.nav.sdk.driver.data.events;

/** Posted with traffic data for the route that came by push. */
public class TrafficDataEvent {
    private final byte[] trafficData;

    public TrafficDataEvent(byte[] trafficData) {
        this.trafficData = trafficData;
    }

    public byte[] getTrafficData() {
        return trafficData;
    }
}
