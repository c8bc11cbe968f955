/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGNaviGuidePbData_tArray {
  private transient long swigCPtr;

  protected RGNaviGuidePbData_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGNaviGuidePbData_tArray frompointer(RGNaviGuidePbData_t t) {
    long p = RGNaviGuidePbData_t.getCPtr(t);
    return p == 0 ? null : new RGNaviGuidePbData_tArray(p, false);
  }

  public RGNaviGuidePbData_t cast() {
    return new RGNaviGuidePbData_t(swigCPtr, false);
  }

  public RGNaviGuidePbData_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGNaviGuidePbData_t(p, false);
  }
}
