package com.didi.nav.sdk.common;

/** A navigation view that reports to a listener of type T. */
public interface NavigationView<T> {
    void setListener(T listener);
}
