/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGRoadName_tArray {
  private transient long swigCPtr;

  protected RGRoadName_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGRoadName_tArray frompointer(RGRoadName_t t) {
    long p = RGRoadName_t.getCPtr(t);
    return p == 0 ? null : new RGRoadName_tArray(p, false);
  }

  public RGRoadName_t cast() {
    return new RGRoadName_t(swigCPtr, false);
  }

  public RGRoadName_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGRoadName_t(p, false);
  }
}
