/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGNaviGuideInfo_t {
  private transient long swigCPtr;

  protected RGNaviGuideInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGNaviGuideInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getNgPbCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuideInfo_t.ngPbCnt", 0);
  }

  public void setNgPbCnt(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuideInfo_t.ngPbCnt", value);
  }

  public int getNgPackageStrategy() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuideInfo_t.ngPackageStrategy", 0);
  }

  public void setNgPackageStrategy(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuideInfo_t.ngPackageStrategy", value);
  }

  public int getToastSize() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuideInfo_t.toastSize", 0);
  }

  public RGToastInfo_t getToastInfos() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuideInfo_t.toastInfos", 0L);
    return p == 0 ? null : new RGToastInfo_t(p, false);
  }

  public RGNaviGuidePbData_t getNgPbData() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuideInfo_t.ngPbData", 0L);
    return p == 0 ? null : new RGNaviGuidePbData_t(p, false);
  }

  public void setNgPbData(RGNaviGuidePbData_t value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuideInfo_t.ngPbData", RGNaviGuidePbData_t.getCPtr(value));
  }

  public String getRecommendInfo() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGNaviGuideInfo_t.recommendInfo", "");
  }

  public void setRecommendInfo(String value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGNaviGuideInfo_t.recommendInfo", value);
  }
}
