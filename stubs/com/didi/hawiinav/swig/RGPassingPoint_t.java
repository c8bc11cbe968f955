/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGPassingPoint_t {
  private transient long swigCPtr;

  protected RGPassingPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGPassingPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long getCoorIdx() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGPassingPoint_t.coorIdx", 0L);
  }

  public void setCoorIdx(long value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGPassingPoint_t.coorIdx", value);
  }

  public long getIndex() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGPassingPoint_t.index", 0L);
  }

  public RGGeoPoint_t getGeoPoint() {
    return new RGGeoPoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGPassingPoint_t.geoPoint"), false);
  }

  public void setGeoPoint(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGPassingPoint_t.geoPoint", RGGeoPoint_t.getCPtr(value));
  }
}
