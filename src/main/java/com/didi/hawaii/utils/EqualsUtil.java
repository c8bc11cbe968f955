package com.didi.hawaii.utils;

/** Null-safe equality; hands on to {@link ObjectUtil}. */
public class EqualsUtil {
    public static boolean isEqual(Object a, Object b) {
        return ObjectUtil.isEqual(a, b);
    }
}
