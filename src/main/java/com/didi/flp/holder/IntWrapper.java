/*
 * Immutable box for a single int, readable only through getValue.
 */
package com.didi.flp.holder;

public class IntWrapper {

    private int value;

    public IntWrapper(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

}
