package com.didi.map.common.utils;

/**
 * 引擎文本到 Java 字符串
 */
public class MapTextUtils {

    /**
     * 引擎字符串：截至第一个 '\0'
     */
    public static String toJavaString(String text) {
        if (text == null) {
            return "";
        }
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    /**
     * 去掉首尾空白，连续空白合为一个
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s+", " ");
    }
}
