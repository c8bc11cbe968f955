/*
 * Lifecycle contract for an event tracker: start it, pause and resume it, flush queued events,
 * clear, stop, and release its resources.
 */
package com.didi.payment.base.track;

/**
 * Tracker标准
 */
public interface Tracker {
    /**
     * 生命周期方法，主动启动埋点
     */
    void start();

    /**
     * 生命周期方法，强制刷新，将队列中的所有事件数据上传
     */
    void flush();

    /**
     * 生命周期方法，本方法在start之后随时可调用
     */
    void clear();

    /**
     * 生命周期方法，主动暂停埋点
     */
    void pause();

    /**
     * 生命周期方法，当尝试继续暂停后的埋点，则调用此方法
     */
    void resume();

    /**
     * 生命周期方法，本方法将释放所有资源
     */
    void release();

    /**
     * 主动停止埋点
     */
    void stop();

    void close();

}
