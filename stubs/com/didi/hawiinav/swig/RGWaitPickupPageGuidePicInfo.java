/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGWaitPickupPageGuidePicInfo {
  private transient long swigCPtr;

  protected RGWaitPickupPageGuidePicInfo(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGWaitPickupPageGuidePicInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getPicPointId() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.picPointId", "");
  }

  public String getDrvRemindMsg() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.drvRemindMsg", "");
  }

  public RGPickupGuidePicInfo getLightPicInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.lightPicInfo", 0L);
    return p == 0 ? null : new RGPickupGuidePicInfo(p, false);
  }

  public RGPickupGuidePicInfo getDarkPicInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.darkPicInfo", 0L);
    return p == 0 ? null : new RGPickupGuidePicInfo(p, false);
  }

  public boolean getHasLight() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.hasLight", false);
  }

  public boolean getHasDark() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.hasDark", false);
  }
}
