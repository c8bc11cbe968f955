/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGReasonForUnreasonableLinkAttr_tArray {
  private transient long swigCPtr;

  protected RGReasonForUnreasonableLinkAttr_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGReasonForUnreasonableLinkAttr_tArray frompointer(RGReasonForUnreasonableLinkAttr t) {
    long p = RGReasonForUnreasonableLinkAttr.getCPtr(t);
    return p == 0 ? null : new RGReasonForUnreasonableLinkAttr_tArray(p, false);
  }

  public RGReasonForUnreasonableLinkAttr cast() {
    return new RGReasonForUnreasonableLinkAttr(swigCPtr, false);
  }

  public RGReasonForUnreasonableLinkAttr getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGReasonForUnreasonableLinkAttr(p, false);
  }
}
