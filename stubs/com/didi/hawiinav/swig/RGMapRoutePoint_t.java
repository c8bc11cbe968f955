/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGMapRoutePoint_t {
  private transient long swigCPtr;

  protected RGMapRoutePoint_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public RGMapRoutePoint_t() {
    this(swig_hawiinav_didiJNI.alloc(), true);
  }

  protected static long getCPtr(RGMapRoutePoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getCoorIdx() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGMapRoutePoint_t.coorIdx", 0);
  }

  public void setCoorIdx(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGMapRoutePoint_t.coorIdx", value);
  }

  public int getShapeOffset() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGMapRoutePoint_t.shapeOffset", 0);
  }

  public RGGeoPoint_t getGeoPoint() {
    return new RGGeoPoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGMapRoutePoint_t.geoPoint"), false);
  }

  public void setGeoPoint(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGMapRoutePoint_t.geoPoint", RGGeoPoint_t.getCPtr(value));
  }
}
