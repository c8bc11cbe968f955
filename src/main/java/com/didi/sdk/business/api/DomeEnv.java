package com.didi.sdk.business.api;

/**
 * Whether the app runs in the Dome environment, where checks meant for real use, such as the detection of a
 * killed process, are skipped. Off unless set.
 */
public class DomeEnv {
    private static final DomeEnv INSTANCE = new DomeEnv();

    private volatile boolean enabled;

    public static DomeEnv getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
