/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGReasonForUnreasonableRoute_tArray {
  private transient long swigCPtr;

  protected RGReasonForUnreasonableRoute_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGReasonForUnreasonableRoute_tArray frompointer(RGReasonForUnreasonableRoute_t t) {
    long p = RGReasonForUnreasonableRoute_t.getCPtr(t);
    return p == 0 ? null : new RGReasonForUnreasonableRoute_tArray(p, false);
  }

  public RGReasonForUnreasonableRoute_t cast() {
    return new RGReasonForUnreasonableRoute_t(swigCPtr, false);
  }

  public RGReasonForUnreasonableRoute_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGReasonForUnreasonableRoute_t(p, false);
  }
}
