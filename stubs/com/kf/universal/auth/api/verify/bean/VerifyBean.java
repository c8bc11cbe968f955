/*
 * Stand-in for the kf universal auth SDK (outside SDK): the pay server's answer with the channels the user can verify with
 * (errno 0 = done; data as the server sent it).
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.JsonObject;

public class VerifyBean {
    public int errno;
    public String errmsg;
    public JsonObject data;
}
