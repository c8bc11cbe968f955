/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGPassingPoint_tArray {
  private transient long swigCPtr;

  protected RGPassingPoint_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGPassingPoint_tArray frompointer(RGPassingPoint_t t) {
    long p = RGPassingPoint_t.getCPtr(t);
    return p == 0 ? null : new RGPassingPoint_tArray(p, false);
  }

  public RGPassingPoint_t cast() {
    return new RGPassingPoint_t(swigCPtr, false);
  }

  public RGPassingPoint_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGPassingPoint_t(p, false);
  }
}
