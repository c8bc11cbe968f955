/*
 * Immutable holder for a single int, fixed once at construction.
 */
package com.didi.nav.sdk.common.test;

/**
 * Int 类型对象
 *
 * */
public class IntHolder {
    public final int value;
    public IntHolder(int value) {
        this.value=value;
    }
}
