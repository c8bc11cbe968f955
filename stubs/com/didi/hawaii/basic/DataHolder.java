/* Stand-in for the map SDK's value holder (outside SDK): holds one value handed back later. */
package com.didi.hawaii.basic;

public class DataHolder<T> {
    private volatile T val;

    public T getVal() {
        return val;
    }

    public void setVal(T val) {
        this.val = val;
    }
}
