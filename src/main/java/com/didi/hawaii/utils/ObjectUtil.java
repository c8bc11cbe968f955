package com.didi.hawaii.utils;

import java.util.Objects;

/** Null-safe equality. */
public class ObjectUtil {
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
