/*
 * Stand-in for the kf universal auth SDK (outside SDK): the pay server's answer with the WeChat unionId a login code was exchanged for
 * (errno 0 = done; data as the server sent it).
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.JsonObject;

public class UnionIdBean {
    public int errno;
    public String errmsg;
    public JsonObject data;
}
