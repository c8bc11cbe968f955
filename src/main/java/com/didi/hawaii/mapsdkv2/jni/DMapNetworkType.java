/*
 * Enum-like network kinds exchanged with native code as integers; constants number themselves from
 * 0 in declaration order, so Unknown is 0, 2G is 1, and so on through Wifi at 5.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapNetworkType {
  public final static DMapNetworkType DMapNetworkType_Unknown = new DMapNetworkType("DMapNetworkType_Unknown");
  public final static DMapNetworkType DMapNetworkType_2G = new DMapNetworkType("DMapNetworkType_2G");
  public final static DMapNetworkType DMapNetworkType_3G = new DMapNetworkType("DMapNetworkType_3G");
  public final static DMapNetworkType DMapNetworkType_4G = new DMapNetworkType("DMapNetworkType_4G");
  public final static DMapNetworkType DMapNetworkType_5G = new DMapNetworkType("DMapNetworkType_5G");
  public final static DMapNetworkType DMapNetworkType_Wifi = new DMapNetworkType("DMapNetworkType_Wifi");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Index lookup succeeds for every declared constant because each code equals its array position;
   * e.g. 4 returns 5G. The scan handles codes that differ from their position, and anything
   * unmatched, such as 6, throws IllegalArgumentException.
   */
  public static DMapNetworkType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DMapNetworkType.class + " with value " + swigValue);
  }

  private DMapNetworkType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * An explicit code restarts numbering after it; e.g. code 10 makes the next name-only constant
   * 11.
   */
  private DMapNetworkType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Takes another constant's code as an alias and continues numbering after it.
   */
  private DMapNetworkType(String swigName, DMapNetworkType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static int swigNext = 0;
  private static DMapNetworkType[] swigValues =
      { DMapNetworkType_Unknown, DMapNetworkType_2G, DMapNetworkType_3G, DMapNetworkType_4G, DMapNetworkType_5G, DMapNetworkType_Wifi };
}
