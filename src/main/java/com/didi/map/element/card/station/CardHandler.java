/*
 * Per-card lifecycle: bind, report expandability, expand, and optionally recycle.
 */
package com.didi.map.element.card.station;

/**
 * 卡片处理类
 */
public interface CardHandler {

    default void onRecycle(){

    }

    void onBind();

    boolean isExpandable();

    void onExpand();
}
