/*
 * Mutable option holder with defaults: enabled on, timeout 50, scale 18.
 */
package com.didi.hawiinav.light.trafficlightconfig;

/**
 *  红绿灯
 */
public class TrafficLightOptions {

    //全局开关
    public boolean enabled = true;
    public int timeout = 50;
    public float scale = 18.0f;
}
