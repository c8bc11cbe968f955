package com.didi.hawaii.utils;

/** Number parsing; hands on to {@link ParseUtils}. */
public class NumberUtils {
    public static int parseInt(String s, int defaultValue) {
        return ParseUtils.parseInt(s, defaultValue);
    }
}
