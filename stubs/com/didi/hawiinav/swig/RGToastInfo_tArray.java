/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGToastInfo_tArray {
  private transient long swigCPtr;

  protected RGToastInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGToastInfo_tArray frompointer(RGToastInfo_t t) {
    long p = RGToastInfo_t.getCPtr(t);
    return p == 0 ? null : new RGToastInfo_tArray(p, false);
  }

  public RGToastInfo_t cast() {
    return new RGToastInfo_t(swigCPtr, false);
  }

  public RGToastInfo_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGToastInfo_t(p, false);
  }
}
