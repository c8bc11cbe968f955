package com.didi.nav.sdk.common.utils;

/**
 * A route search under way; once cancelled its result is dropped.
 */
public class RouteSearchTask {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
