package com.didi.safety.onesdk;

/**
 * An event of the SDK reported to the business: a code and its message.
 */
public class SdkEvent {
    public static final SdkEvent MODEL_READY = new SdkEvent(200001, "model ready");
    public static final SdkEvent MODEL_FAILED = new SdkEvent(200002, "model failed");

    public final int code;
    public final String message;

    public SdkEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SdkEvent{code=" + code + ", message='" + message + "'}";
    }
}
