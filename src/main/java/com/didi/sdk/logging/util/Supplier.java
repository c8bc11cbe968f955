package com.didi.sdk.logging.util;

/**
 * Supplies a value on demand, e.g. the log file or tag that a logger writes under.
 */
public interface Supplier<T> {
    T get();
}
