/*
 * Stand-in for the pay sign SDK (outside SDK): the pay server's agreement status (errno 0 = answered; status
 * 1 = signed, 0 = not yet, other = failed; the server tells how often and how many times to poll).
 */
package com.didi.payment.sign.sdk.server.bean;

import com.google.gson.annotations.SerializedName;

public class SignStatus {
    public static final int STATUS_SIGNED = 1;
    public static final int STATUS_PENDING = 0;

    public int errno;
    public String errmsg;
    public Data data;

    public static class Data {
        @SerializedName("channel_id")
        public int channelId;
        public int status;
        @SerializedName("polling_times")
        public int pollingTimes;
        @SerializedName("polling_frequency")
        public int pollingFrequency;
    }
}
