/*
 * Names a traffic light resource bundle and its version, whose cache key the manager checks.
 */
package com.didi.hawiinav.light.trafficlightres;

public class TrafficLightResValue {
    public String resName;
    public long version;

    @Override
    public String toString() {
        return "TrafficLightResValue:" + resName + "," + version;
    }

}
