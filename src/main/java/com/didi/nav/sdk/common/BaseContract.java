package com.didi.nav.sdk.common;

/** A presenter's contract with the view of type T it drives. */
public interface BaseContract<T> {

    /** Hands the presenter the view it drives. */
    void setView(T view);
}
