package com.didi.safety.onesdk;

/**
 * How a collection (face, OCR, audio, biometric ...) ended, as returned to the business.
 * Biometric unavailable (100009) and not enrolled (100023) are answered as a fallback to face collection.
 */
public class ResultCode extends SdkEvent {
    public static final ResultCode SUCCESS = new ResultCode(100000, "success");
    public static final ResultCode USER_EXIT = new ResultCode(100001, "user exit");
    public static final ResultCode CANCELLED = new ResultCode(100002, "cancelled");
    public static final ResultCode PERMISSION_DENIED = new ResultCode(100003, "permission denied");
    public static final ResultCode CAMERA_ERROR = new ResultCode(100004, "camera error");
    public static final ResultCode LOAD_FAILED = new ResultCode(100005, "native library load failed");
    public static final ResultCode INNER_ERROR = new ResultCode(100006, "inner error");
    public static final ResultCode PROCESS_UNAVAILABLE = new ResultCode(100007, "detect process unavailable");
    public static final ResultCode BIOMETRIC_UNAVAILABLE = new ResultCode(100009, "biometric unavailable");
    public static final ResultCode BIOMETRIC_NOT_ENROLLED = new ResultCode(100023, "biometric not enrolled");
    /** The identity check (voiceprint) passed: its data is the server's answer. */
    public static final ResultCode AUTHENTICATION_TYPE = new ResultCode(100000, "authentication passed");
    public static final ResultCode BIOMETRIC_FALLBACK = new ResultCode(100024, "biometric fallback to face");

    public ResultCode(int code, String message) {
        super(code, message);
    }
}
