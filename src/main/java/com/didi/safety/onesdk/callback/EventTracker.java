/*
 * Receives analytics events through seven key-plus-info methods for stages from load to error,
 * plus one keyed detail call and one free-form map call.
 */
package com.didi.safety.onesdk.callback;

import java.util.Map;

public interface EventTracker {
    void trackEvent(String eventKey, String gpuInfo);
    void trackLoad(String eventKey, String info);
    void trackInit(String eventKey, String info);
    void trackStep(String eventKey, String info);
    void trackResult(String eventKey, String info);
    void trackFinish(String eventKey, String info);
    void trackError(String eventKey, String info);

    void trackEventDetail(String eventKey, String key, String msg);
    void trackEventMap(Map<String, Object> map);
}
