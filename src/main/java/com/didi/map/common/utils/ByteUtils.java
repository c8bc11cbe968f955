package com.didi.map.common.utils;

/** Byte conversions. */
public class ByteUtils {
    /** The four bytes of an int, most significant first. */
    public static byte[] intToBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
