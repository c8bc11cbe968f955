/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): a passport request; its api path and fields
 * (sent as JSON).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public abstract class BaseParam {
    public final transient String api;
    public String token;

    protected BaseParam(Context context, String api) {
        this.api = api;
    }
}
