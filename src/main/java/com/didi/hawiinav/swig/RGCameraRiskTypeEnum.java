/*
 * Type-safe enum of camera risk kinds whose integer values are read from native getters when the
 * class loads. swigValue() and toString() give each constant's number and name, and swigToEnum
 * maps a native number back to its constant.
 */
package com.didi.hawiinav.swig;

public final class RGCameraRiskTypeEnum {
  public final static RGCameraRiskTypeEnum RGCameraRiskType_Unknown = new RGCameraRiskTypeEnum("RGCameraRiskType_Unknown", swig_hawiinav_didiJNI.RGCameraRiskType_Unknown_get());
  public final static RGCameraRiskTypeEnum RGCameraRiskType_ManyPeopleSnap = new RGCameraRiskTypeEnum("RGCameraRiskType_ManyPeopleSnap", swig_hawiinav_didiJNI.RGCameraRiskType_ManyPeopleSnap_get());
  public final static RGCameraRiskTypeEnum RGCameraRiskType_LocalStrictSnap = new RGCameraRiskTypeEnum("RGCameraRiskType_LocalStrictSnap", swig_hawiinav_didiJNI.RGCameraRiskType_LocalStrictSnap_get());
  public final static RGCameraRiskTypeEnum RGCameraRiskType_SoonSnap = new RGCameraRiskTypeEnum("RGCameraRiskType_SoonSnap", swig_hawiinav_didiJNI.RGCameraRiskType_SoonSnap_get());
  public final static RGCameraRiskTypeEnum RGCameraRiskType_RecentNewAddSnap = new RGCameraRiskTypeEnum("RGCameraRiskType_RecentNewAddSnap", swig_hawiinav_didiJNI.RGCameraRiskType_RecentNewAddSnap_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, then scans all constants. For example, if
   * ManyPeopleSnap is 1, swigToEnum(1) returns swigValues[1] at once, while 9 fails the bound
   * check, finds no match in the scan and throws IllegalArgumentException.
   */
  public static RGCameraRiskTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGCameraRiskTypeEnum.class + " with value " + swigValue);
  }

  private RGCameraRiskTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private RGCameraRiskTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Each constant built here sets swigNext to its value plus one.
    swigNext = swigValue+1;
  }

  private RGCameraRiskTypeEnum(String swigName, RGCameraRiskTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Holds the constants in declaration order, which lets the index fast path in swigToEnum hit
   * when the native values run 0 to 4 in that order.
   */
  private static RGCameraRiskTypeEnum[] swigValues = { RGCameraRiskType_Unknown, RGCameraRiskType_ManyPeopleSnap, RGCameraRiskType_LocalStrictSnap, RGCameraRiskType_SoonSnap, RGCameraRiskType_RecentNewAddSnap };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
