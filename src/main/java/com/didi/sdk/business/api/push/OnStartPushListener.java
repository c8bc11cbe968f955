package com.didi.sdk.business.api.push;

/** Hears the push service start its connection. */
public interface OnStartPushListener {
    void onStartPush();
}
