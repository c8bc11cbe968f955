package com.didi.map.sdk.assistant.business;

/**
 * 完成回调
 */
public interface FinishCallback {
    /**
     * 当前已经结束时回调
     */
    void onFinished();
}
