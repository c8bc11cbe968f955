/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI). */
package com.didi.hawiinav.swig;

public class RGGeoPoint_tList {
  private transient long swigCPtr;

  protected RGGeoPoint_tList(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGGeoPoint_tList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long size() {
    return swig_hawiinav_didiJNI.list(swigCPtr).size();
  }

  public RGGeoPoint_t get(int i) {
    return new RGGeoPoint_t((Long) swig_hawiinav_didiJNI.list(swigCPtr).get(i), false);
  }
}
