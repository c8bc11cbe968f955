/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGWaitPickupPageGuidePicInfo {
  private transient long swigCPtr;

  protected RGWaitPickupPageGuidePicInfo(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public RGWaitPickupPageGuidePicInfo() {
    this(swig_hawiinav_didiJNI.alloc(), true);
  }

  protected static long getCPtr(RGWaitPickupPageGuidePicInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getPicPointId() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.picPointId", "");
  }

  public void setPicPointId(String value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGWaitPickupPageGuidePicInfo.picPointId", value);
  }

  public String getDrvRemindMsg() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.drvRemindMsg", "");
  }

  public void setDrvRemindMsg(String value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGWaitPickupPageGuidePicInfo.drvRemindMsg", value);
  }

  public RGPickupGuidePicInfo getLightPicInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.lightPicInfo", 0L);
    return p == 0 ? null : new RGPickupGuidePicInfo(p, false);
  }

  public void setLightPicInfo(RGPickupGuidePicInfo value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGWaitPickupPageGuidePicInfo.lightPicInfo", RGPickupGuidePicInfo.getCPtr(value));
  }

  public RGPickupGuidePicInfo getDarkPicInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.darkPicInfo", 0L);
    return p == 0 ? null : new RGPickupGuidePicInfo(p, false);
  }

  public void setDarkPicInfo(RGPickupGuidePicInfo value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGWaitPickupPageGuidePicInfo.darkPicInfo", RGPickupGuidePicInfo.getCPtr(value));
  }

  public boolean getHasLight() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.hasLight", false);
  }

  public void setHasLight(boolean value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGWaitPickupPageGuidePicInfo.hasLight", value);
  }

  public boolean getHasDark() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGWaitPickupPageGuidePicInfo.hasDark", false);
  }

  public void setHasDark(boolean value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGWaitPickupPageGuidePicInfo.hasDark", value);
  }

}
