package com.didi.safety.onesdk;

/**
 * An event of the SDK reported to the business: a code and its message.
 */
public class SdkEvent {
    public static final ResultCode MODEL_READY = new ResultCode(200001, "model ready");
    public static final ResultCode MODEL_FAILED = new ResultCode(200002, "model failed");

    public final int code;
    public final String message;
    public final String msg;

    public SdkEvent(int code, String message) {
        this.code = code;
        this.message = message;
        this.msg = message;
    }

    @Override
    public String toString() {
        return "SdkEvent{code=" + code + ", message='" + message + "'}";
    }
}
