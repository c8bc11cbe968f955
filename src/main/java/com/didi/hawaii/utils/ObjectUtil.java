package com.didi.hawaii.utils;

public class ObjectUtil {

    /**
     * 两个对象相等（都为 null 也算相等）
     */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
