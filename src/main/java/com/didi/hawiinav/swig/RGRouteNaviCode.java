/*
 * Java proxy for a native navigation code record holding a route id, an int code, a text
 * description, a distance and a point. Each value is read and written through
 * swig_hawiinav_didiJNI using the stored address. The public constructor allocates and owns the
 * record; delete and finalize free it once.
 */
package com.didi.hawiinav.swig;

public class RGRouteNaviCode {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGRouteNaviCode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGRouteNaviCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only an owned record, dropping ownership before the native call; the address is zeroed
   * either way, so later calls are no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteNaviCode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * BigInteger lets route ids exceed the signed long range, unlike RGRouteAvoidInterInfo, which
   * uses long.
   */
  public void setRouteId(java.math.BigInteger value) {
    swig_hawiinav_didiJNI.RGRouteNaviCode_routeId_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getRouteId() {
    return swig_hawiinav_didiJNI.RGRouteNaviCode_routeId_get(swigCPtr, this);
  }

  public void setCodeValue(int value) {
    swig_hawiinav_didiJNI.RGRouteNaviCode_codeValue_set(swigCPtr, this, value);
  }

  public int getCodeValue() {
    return swig_hawiinav_didiJNI.RGRouteNaviCode_codeValue_get(swigCPtr, this);
  }

  public void setCodeDes(String value) {
    swig_hawiinav_didiJNI.RGRouteNaviCode_codeDes_set(swigCPtr, this, value);
  }

  public String getCodeDes() {
    return swig_hawiinav_didiJNI.RGRouteNaviCode_codeDes_get(swigCPtr, this);
  }

  public void setDistance(int value) {
    swig_hawiinav_didiJNI.RGRouteNaviCode_distance_set(swigCPtr, this, value);
  }

  public int getDistance() {
    return swig_hawiinav_didiJNI.RGRouteNaviCode_distance_get(swigCPtr, this);
  }

  public void setGeo(RGGeoPoint_t value) {
    // A null point is sent as address 0.
    swig_hawiinav_didiJNI.RGRouteNaviCode_geo_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public RGGeoPoint_t getGeo() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteNaviCode_geo_get(swigCPtr, this);
    // Returns null for address 0; otherwise returns a non-owning proxy whose delete never frees
    // the point.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public RGRouteNaviCode() {
    this(swig_hawiinav_didiJNI.new_RGRouteNaviCode(), true);
  }

}
