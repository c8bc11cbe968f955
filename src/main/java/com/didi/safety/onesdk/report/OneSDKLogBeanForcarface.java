package com.didi.safety.onesdk.report;

/**
 * One event of the car-face collection's log.
 */
public class OneSDKLogBeanForcarface {
    public String eventid;
    public long client_timestamp;
    public String oneid;
    public String detail;
}
