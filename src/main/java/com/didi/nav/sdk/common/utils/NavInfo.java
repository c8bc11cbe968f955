package com.didi.nav.sdk.common.utils;

/**
 * The navigation's status as last reported, and whether the last report changed it.
 */
public class NavInfo {
    private int status;
    private boolean statusChanged;

    public void setStatus(int status) {
        statusChanged = status != this.status;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }
}
