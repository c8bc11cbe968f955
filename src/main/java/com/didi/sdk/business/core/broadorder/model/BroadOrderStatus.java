package com.didi.sdk.business.core.broadorder.model;

/** Where the broadcast order is: none, shown, being grabbed, grabbed by the driver, or lost. */
public class BroadOrderStatus {
    public static final int IDLE = 0;
    public static final int SHOWING = 1;
    public static final int STRIVING = 2;
    public static final int SUCCEED = 3;
    public static final int FAILED = 4;

    protected int status = IDLE;

    public int getStatus() {
        return status;
    }

    public boolean isActive() {
        return status == SHOWING || status == STRIVING;
    }
}
