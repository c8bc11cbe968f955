/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): the passport server's answer (errno 0 = done, error = the message to show).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class BaseResponse {
    public int errno;
    public String error;
}
