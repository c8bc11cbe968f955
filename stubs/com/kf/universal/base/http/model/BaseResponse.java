/*
 * Stand-in for the kf universal pay SDK (outside SDK): the pay server's answer envelope (errno 0 = done).
 */
package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

public class BaseResponse {
    public int errno;
    public String errmsg;
    public JsonElement data;
}
