package com.didi.safety.onesdk.report;

import java.util.List;

/**
 * One event of the SDK's log.
 */
public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
    public String oneid;
    public String token;
    public int bizCode;
    public List<String> cardArray;
    public String detail;
}
