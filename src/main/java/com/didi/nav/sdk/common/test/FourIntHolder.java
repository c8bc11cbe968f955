/*
 * Mutable holder for four public int fields, letting one object reference carry or return four int
 * values together.
 */
package com.didi.nav.sdk.common.test;

/**
 * 四个 int 类型
 *
 * */
public class FourIntHolder {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public FourIntHolder(int first, int second, int third, int fourth) {
        this.first=first;
        this.second=second;
        this.third=third;
        this.fourth=fourth;
    }
}
