package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The server's answer to a refusal; oid is the refused order. */
public class BroadOrderRefuseResponse extends BaseNetResponse {
    public String oid;
}
