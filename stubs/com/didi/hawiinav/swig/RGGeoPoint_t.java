/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGGeoPoint_t {
  private transient long swigCPtr;

  protected RGGeoPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGGeoPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public double getLng() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGGeoPoint_t.lng", 0.0);
  }

  public void setLng(double value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGeoPoint_t.lng", value);
  }

  public double getLat() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGGeoPoint_t.lat", 0.0);
  }

  public void setLat(double value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGeoPoint_t.lat", value);
  }
}
