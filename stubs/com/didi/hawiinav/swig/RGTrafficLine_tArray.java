/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGTrafficLine_tArray {
  private transient long swigCPtr;

  protected RGTrafficLine_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGTrafficLine_tArray frompointer(RGTrafficLine_t t) {
    long p = RGTrafficLine_t.getCPtr(t);
    return p == 0 ? null : new RGTrafficLine_tArray(p, false);
  }

  public RGTrafficLine_t cast() {
    return new RGTrafficLine_t(swigCPtr, false);
  }

  public RGTrafficLine_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGTrafficLine_t(p, false);
  }
}
