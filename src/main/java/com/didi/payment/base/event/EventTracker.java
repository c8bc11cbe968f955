package com.didi.payment.base.event;

import java.util.Map;

/**
 * Pay通用埋点
 */
public interface EventTracker {

    /**
     * 全局埋点
     *
     * @param eventName 埋点事件id
     * @param params    埋点参数
     */
    void track(String eventName, Map<String, Object> params);

    /**
     * 创建埋点对象
     *
     * @param scene            场景
     * @param subScene         子场景
     * @param newScopeRequired 作用域参数
     * @return 创建的对象
     */
    ScopedEventBuilder createScope(String scene, String subScene, String newScopeRequired);

    /**
     * 创建埋点对象
     *
     * @param eventName 埋点事件名
     * @return 创建的对象
     */
    EventBuilder createEvent(String eventName);
}
