/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGReasonForUnreasonableRoute_t {
  private transient long swigCPtr;

  protected RGReasonForUnreasonableRoute_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGReasonForUnreasonableRoute_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RGReasonTypeEnum getType() {
    return RGReasonTypeEnum.swigToEnum(swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.type", 0));
  }

  public void setType(RGReasonTypeEnum value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGReasonForUnreasonableRoute_t.type", value.swigValue());
  }

  public RGTrafficRegulationsTypeEnum getTrafficRegulationsType() {
    return RGTrafficRegulationsTypeEnum.swigToEnum(swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.trafficRegulationsType", 0));
  }

  public RGGeoPoint_t getActualLocation() {
    return new RGGeoPoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGReasonForUnreasonableRoute_t.actualLocation"), false);
  }

  public int getIconAngle() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.iconAngle", 0);
  }

  public long getReasonID() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.reasonID", 0L);
  }

  public RGMapRoutePoint_t getTargetPos() {
    return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGReasonForUnreasonableRoute_t.targetPos"), false);
  }

  public boolean getOnTheRoute() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.onTheRoute", false);
  }

  public RGReasonForUnreasonableLinkAttr getLinkAttrs() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.linkAttrs", 0L);
    return p == 0 ? null : new RGReasonForUnreasonableLinkAttr(p, false);
  }

  public int getLinkAttrsCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableRoute_t.linkAttrsCnt", 0);
  }
}
