package com.didi.payment.base.track;

/**
 * Tracker 创建对象
 */
public interface TrackerProvider {
    /**
     * 创建Tracker对象
     * @return 创建好的对象
     */
    Tracker getTracker();
}
