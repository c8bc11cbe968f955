package com.didi.nav.sdk.common.model;

/**
 * 时间段
 * */
public class TimeSpan {
    /**
     * 时间段开始时间
     * */
    public long startTime;
    /**
     * 时间段结束时间
     * */
    public long endTime;
    /**
     * 时间段时长
     * */
    public long duration;
}
