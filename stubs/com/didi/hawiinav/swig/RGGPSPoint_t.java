/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGGPSPoint_t {
  private transient long swigCPtr;

  protected RGGPSPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public RGGPSPoint_t() {
    this(swig_hawiinav_didiJNI.alloc(), true);
  }

  protected static long getCPtr(RGGPSPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RGMapRoutePoint_t getRouteMapPos() {
    return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGGPSPoint_t.routeMapPos"), false);
  }

  public void setRouteMapPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.routeMapPos", RGMapRoutePoint_t.getCPtr(value));
  }

  public void setHeading(float value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.heading", value);
  }

  public void setLocationAccuracy(float value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.locationAccuracy", value);
  }

  public void setVelocity(float value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.velocity", value);
  }

  public long getTimestamp() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGGPSPoint_t.timestamp", 0L);
  }

  public void setTimestamp(long value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.timestamp", value);
  }

  public void setFlpBearing(float value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.flpBearing", value);
  }

  public void setFlpConfidence(float value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.flpConfidence", value);
  }

  public void setFlpStatus(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.flpStatus", value);
  }

  public int getSource() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGGPSPoint_t.source", 0);
  }

  public void setSource(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.source", value);
  }

  public void setGpsProvider(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.gpsProvider", value);
  }

  public void setVdrConf(float value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGGPSPoint_t.vdrConf", value);
  }
}
