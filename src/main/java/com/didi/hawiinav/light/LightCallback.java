/*
 * Implemented by listeners that BaseLightHandler notifies through notifyCallback.
 */
package com.didi.hawiinav.light;

import com.didi.hawiinav.light.trafficlightconfig.TrafficLightParams;

public interface LightCallback {
    // 传递灯事件
    void onLightEvent(int eventType, TrafficLightParams ltp);
}
