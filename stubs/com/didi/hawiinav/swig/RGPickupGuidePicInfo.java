/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGPickupGuidePicInfo {
  private transient long swigCPtr;

  protected RGPickupGuidePicInfo(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGPickupGuidePicInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getPicUrlCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGPickupGuidePicInfo.picUrlCnt", 0);
  }

  public String getThumbPicUrl() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGPickupGuidePicInfo.thumbPicUrl", "");
  }

  public SWIGTYPE_p_std__string getPicUrls() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGPickupGuidePicInfo.picUrls", 0L);
    return p == 0 ? null : new SWIGTYPE_p_std__string(p, false);
  }
}
