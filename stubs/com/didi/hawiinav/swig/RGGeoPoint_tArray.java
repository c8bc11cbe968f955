/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGGeoPoint_tArray {
  private transient long swigCPtr;

  protected RGGeoPoint_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGGeoPoint_tArray frompointer(RGGeoPoint_t t) {
    long p = RGGeoPoint_t.getCPtr(t);
    return p == 0 ? null : new RGGeoPoint_tArray(p, false);
  }

  public RGGeoPoint_t cast() {
    return new RGGeoPoint_t(swigCPtr, false);
  }

  public RGGeoPoint_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGGeoPoint_t(p, false);
  }
}
