/*
 * Wraps one int fixed at construction; there is no setter.
 */
package com.didi.flp.holder;

public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
