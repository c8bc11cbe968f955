/*
 * Holds a resource name paired with a double threshold value.
 */
package com.didi.hawiinav.light.trafficlightconfig;

public class TrafficLightInfo {
    public String resName;
    public double threshold;
}
