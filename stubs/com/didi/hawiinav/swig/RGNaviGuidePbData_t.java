/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGNaviGuidePbData_t {
  private transient long swigCPtr;

  protected RGNaviGuidePbData_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGNaviGuidePbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getEta() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.eta", 0);
  }

  public void setEta(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.eta", value);
  }

  public int getEda() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.eda", 0);
  }

  public void setEda(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.eda", value);
  }

  public java.math.BigInteger getRouteId() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.routeId", java.math.BigInteger.ZERO);
  }

  public void setRouteId(java.math.BigInteger value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.routeId", value);
  }

  public int getMapPointsCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.mapPointsCnt", 0);
  }

  public void setMapPointsCnt(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.mapPointsCnt", value);
  }

  public RGGeoPoint_t getMapPoints() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.mapPoints", 0L);
    return p == 0 ? null : new RGGeoPoint_t(p, false);
  }

  public void setMapPoints(RGGeoPoint_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.mapPoints", RGGeoPoint_t.getCPtr(value));
  }

  public int getLightCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.lightCnt", 0);
  }

  public void setLightCnt(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.lightCnt", value);
  }

  public String getRouteTraitNameTag() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.routeTraitNameTag", "");
  }

  public boolean getIsCharge() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.isCharge", false);
  }

  public String getHitRestrictType() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.hitRestrictType", "");
  }

  public RGGeoPoint_t getTollPos() {
    return new RGGeoPoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGNaviGuidePbData_t.tollPos"), false);
  }

  public String getTollChargePrice() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.tollChargePrice", "");
  }

  public RGPassingPoint_t getPassPoints() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.passPoints", 0L);
    return p == 0 ? null : new RGPassingPoint_t(p, false);
  }

  public int getPassPointsCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.passPointsCnt", 0);
  }

  public RGRoadName_t getRoadName() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.roadName", 0L);
    return p == 0 ? null : new RGRoadName_t(p, false);
  }

  public void setRoadName(RGRoadName_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.roadName", RGRoadName_t.getCPtr(value));
  }

  public int getRoadNameCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.roadNameCnt", 0);
  }

  public void setRoadNameCnt(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.roadNameCnt", value);
  }

  public RGTrafficLine_t getTrafficLine() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.trafficLine", 0L);
    return p == 0 ? null : new RGTrafficLine_t(p, false);
  }

  public void setTrafficLine(RGTrafficLine_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.trafficLine", RGTrafficLine_t.getCPtr(value));
  }

  public int getTrafficLineCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.trafficLineCnt", 0);
  }

  public void setTrafficLineCnt(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuidePbData_t.trafficLineCnt", value);
  }

  public String getFutureTrafficTag() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.futureTrafficTag", "");
  }

  public String getFutureTrafficTagETA() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.futureTrafficTagETA", "");
  }

  public RGGeoPoint_t getFutureTrafficPos() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.futureTrafficPos", 0L);
    return p == 0 ? null : new RGGeoPoint_t(p, false);
  }

  public int getToastSize() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.toastSize", 0);
  }

  public RGToastInfo_t getToastInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.toastInfo", 0L);
    return p == 0 ? null : new RGToastInfo_t(p, false);
  }

  public RGReasonForUnreasonableRoute_t getReasonInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.reasonInfo", 0L);
    return p == 0 ? null : new RGReasonForUnreasonableRoute_t(p, false);
  }

  public int getReasonCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.reasonCnt", 0);
  }

  public RGDITrafficImage_t getJamImageInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.jamImageInfo", 0L);
    return p == 0 ? null : new RGDITrafficImage_t(p, false);
  }

  public int getJamImageCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuidePbData_t.jamImageCnt", 0);
  }
}
