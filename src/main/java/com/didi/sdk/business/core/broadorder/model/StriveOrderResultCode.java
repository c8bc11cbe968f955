package com.didi.sdk.business.core.broadorder.model;

/** What became of a grab: the driver got it, someone else did, it was cancelled, still deciding, or else. */
public enum StriveOrderResultCode {
    SUCCESS(1),
    STRIVED_ORDER(2),
    ORDER_CANCEL(3),
    WAIT(4),
    OTHER(0);

    private final int code;

    StriveOrderResultCode(int code) {
        this.code = code;
    }

    public static StriveOrderResultCode of(int code) {
        for (StriveOrderResultCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return OTHER;
    }
}
