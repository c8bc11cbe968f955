package com.didi.payment.base.event;

/**
 * 带作用域的埋点对象: 事件名为场景名, 子场景和作用域作为参数
 */
public class ScopedEventBuilder extends EventBuilder {

    protected ScopedEventBuilder(String scene, String subScene, String newScopeRequired) {
        super(scene);
        put("sub_scene", subScene);
        put("scope", newScopeRequired);
    }
}
