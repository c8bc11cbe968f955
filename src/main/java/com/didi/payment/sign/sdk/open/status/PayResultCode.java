/*
 * Eleven integer constants: nine negatives from -1 down to -9, then zero and one. As static final
 * primitives they are inlined into callers at compile time, so changing a value needs those
 * callers rebuilt.
 */
package com.didi.payment.sign.sdk.open.status;

public class PayResultCode {
    public static final int errorOne = -1;
    public static final int errorTwo = -2;
    public static final int errorThree = -3;
    public static final int errorFour = -4;
    public static final int errorFive = -5;
    public static final int errorSix = -6;
    public static final int errorSeven = -7;
    public static final int errorEight = -8;
    public static final int errorNine = -9;
    public static final int ok = 0;
    public static final int okOne = 1;
}
