/* Stand-in for the driving-safety tracker SDK (outside SDK): a failed request's code and message. */
package com.didichuxing.tracklib.component.http;

public class ErrorBean {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "ErrorBean{code=" + code + ", msg='" + msg + "'}";
    }
}
