/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGDriverDistanceInfo {
  private transient long swigCPtr;

  protected RGDriverDistanceInfo(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDriverDistanceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getRet() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDriverDistanceInfo.ret", 0);
  }

  public int getCurrentToOrderStartWalkingDistance() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDriverDistanceInfo.currentToOrderStartWalkingDistance", 0);
  }

  public int getCurrentToDestinationDistanceMinusEstimate() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDriverDistanceInfo.currentToDestinationDistanceMinusEstimate", 0);
  }
}
