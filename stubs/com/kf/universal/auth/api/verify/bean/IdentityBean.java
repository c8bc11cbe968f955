/*
 * Stand-in for the kf universal auth SDK (outside SDK): the pay server's answer with the result of a channel identity check
 * (errno 0 = done; data as the server sent it).
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.JsonObject;

public class IdentityBean {
    public int errno;
    public String errmsg;
    public JsonObject data;
}
