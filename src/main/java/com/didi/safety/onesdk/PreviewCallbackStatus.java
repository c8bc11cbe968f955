package com.didi.safety.onesdk;

/** Which preview frames still reach the detection: all, or none past the last one (the driver is leaving). */
public enum PreviewCallbackStatus {
    CALLBACK_ALL,
    CALLBACK_LAST
}
