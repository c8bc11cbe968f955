package com.didi.safety.onesdk.business;

/**
 * The business page of a collection, told of the SDK's events.
 */
public interface BizListener {
    void onEvent(String event, String detail);
}
