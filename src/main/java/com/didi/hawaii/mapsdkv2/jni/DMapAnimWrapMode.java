/*
 * Enum-like constants whose integer codes are exchanged with native code; swigToEnum maps a code
 * back to its constant.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapAnimWrapMode
{
    public final static DMapAnimWrapMode DMapAnimWrapMode_Default = new DMapAnimWrapMode("DMapAnimWrapMode_Default");
    public final static DMapAnimWrapMode DMapAnimWrapMode_Repeat = new DMapAnimWrapMode("DMapAnimWrapMode_Repeat");
    public final static DMapAnimWrapMode DMapAnimWrapMode_Pingpong = new DMapAnimWrapMode("DMapAnimWrapMode_Pingpong");
    public final static DMapAnimWrapMode DMapAnimWrapMode_Num = new DMapAnimWrapMode("DMapAnimWrapMode_Num");

    public final int swigValue()
    {
        return swigValue;
    }

    public String toString()
    {
        return swigName;
    }

    /**
     * Uses the code as an array index when it matches, otherwise scans every constant; e.g. 2
     * returns Pingpong at once, while 7 or -1 throws IllegalArgumentException. The bounds checks
     * come first, so a bad code reaches the scan rather than an array error.
     */
    public static DMapAnimWrapMode swigToEnum(int swigValue)
    {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + DMapAnimWrapMode.class + " with value " + swigValue);
    }

    private DMapAnimWrapMode(String swigName)
    {
        this.swigName = swigName;
        // Name-only constants number themselves in declaration order from 0: Default 0, Repeat 1,
        // Pingpong 2, Num 3.
        this.swigValue = swigNext++;
    }

    private DMapAnimWrapMode(String swigName, int swigValue)
    {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private DMapAnimWrapMode(String swigName, DMapAnimWrapMode swigEnum)
    {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * This initializer runs after the constants are built, so resetting to 0 here leaves their
     * codes unchanged.
     */
    private static int swigNext = 0;
    /**
     * Declared after the constants so the array holds them rather than nulls.
     */
    private static DMapAnimWrapMode[] swigValues =
            {
                    DMapAnimWrapMode_Default,
                    DMapAnimWrapMode_Repeat,
                    DMapAnimWrapMode_Pingpong,
                    DMapAnimWrapMode_Num
            };
}
