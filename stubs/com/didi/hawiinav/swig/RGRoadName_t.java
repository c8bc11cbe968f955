/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGRoadName_t {
  private transient long swigCPtr;

  protected RGRoadName_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGRoadName_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getRoadName() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGRoadName_t.roadName", "");
  }

  public void setRoadName(String value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGRoadName_t.roadName", value);
  }

  public RGMapRoutePoint_t getBeginPos() {
    return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGRoadName_t.beginPos"), false);
  }

  public RGMapRoutePoint_t getEndPos() {
    return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGRoadName_t.endPos"), false);
  }
}
