/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGDITrafficImage_tArray {
  private transient long swigCPtr;

  protected RGDITrafficImage_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGDITrafficImage_tArray frompointer(RGDITrafficImage_t t) {
    long p = RGDITrafficImage_t.getCPtr(t);
    return p == 0 ? null : new RGDITrafficImage_tArray(p, false);
  }

  public RGDITrafficImage_t cast() {
    return new RGDITrafficImage_t(swigCPtr, false);
  }

  public RGDITrafficImage_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGDITrafficImage_t(p, false);
  }
}
