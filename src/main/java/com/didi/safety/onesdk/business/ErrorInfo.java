package com.didi.safety.onesdk.business;

import org.json.JSONObject;

/** A failed step of a check: which step (type, a result code), the error and the server's detail. */
public class ErrorInfo {
    public final int type;
    public final int errorCode;
    public final String errorMessage;
    public final JSONObject detail;

    public ErrorInfo(int type, int errorCode, String errorMessage, JSONObject detail) {
        this.type = type;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.detail = detail;
    }
}
