/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public final class RGTrafficStatusEnum {
  private final int swigValue;

  private RGTrafficStatusEnum(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static RGTrafficStatusEnum swigToEnum(int swigValue) {
    return new RGTrafficStatusEnum(swigValue);
  }
}
