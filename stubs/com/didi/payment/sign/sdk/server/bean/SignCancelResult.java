/*
 * Stand-in for the pay sign SDK (outside SDK): the pay server's answer to a cancel request (errno 0 = done).
 */
package com.didi.payment.sign.sdk.server.bean;

import com.google.gson.JsonObject;

public class SignCancelResult {
    public int errno;
    public String errmsg;
    public JsonObject data;
}
