/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGDITrafficImage_t {
  private transient long swigCPtr;

  protected RGDITrafficImage_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDITrafficImage_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getRoadName() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.roadName", "");
  }

  public void setRoadName(String value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGDITrafficImage_t.roadName", value);
  }

  public RGGeoPoint_t getPicPos() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.picPos", 0L);
    return p == 0 ? null : new RGGeoPoint_t(p, false);
  }

  public int getImgInterval() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.imgInterval", 0);
  }

  public int getJamLength() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamLength", 0);
  }

  public String getImageSource() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.imageSource", "");
  }

  public int getPriority() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.priority", 0);
  }

  public void setPriority(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGDITrafficImage_t.priority", value);
  }

  public int getStatus() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.status", 0);
  }

  public void setStatus(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGDITrafficImage_t.status", value);
  }

  public SWIGTYPE_p_p_wchar_t getJamImgUrls() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamImgUrls", 0L);
    return p == 0 ? null : new SWIGTYPE_p_p_wchar_t(p, false);
  }

  public int getJamImgUrlCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamImgUrlCnt", 0);
  }

  public SWIGTYPE_p_p_wchar_t getThumbUrls() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.thumbUrls", 0L);
    return p == 0 ? null : new SWIGTYPE_p_p_wchar_t(p, false);
  }

  public int getJamThumbImgUrlCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamThumbImgUrlCnt", 0);
  }

  public SWIGTYPE_p_p_wchar_t getJamVideoUrls() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamVideoUrls", 0L);
    return p == 0 ? null : new SWIGTYPE_p_p_wchar_t(p, false);
  }

  public int getJamVideoUrlCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamVideoUrlCnt", 0);
  }

  public SWIGTYPE_p_p_wchar_t getJamVideoThumbUrls() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamVideoThumbUrls", 0L);
    return p == 0 ? null : new SWIGTYPE_p_p_wchar_t(p, false);
  }

  public int getJamVideoThumbUrlCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGDITrafficImage_t.jamVideoThumbUrlCnt", 0);
  }
}
