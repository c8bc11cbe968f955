/*
 * Java proxy for a native struct holding a jam cause struct, a jam image struct and a hasJamImage
 * flag, each reached through the stored pointer and swig_hawiinav_didiJNI.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficJamCauseToSDK_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RGDITrafficJamCauseToSDK_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDITrafficJamCauseToSDK_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct once if this proxy owns it, then clears the pointer so later calls
   * skip the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDITrafficJamCauseToSDK_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setJamCauseInfo(RGDITrafficJamCause_t value) {
    swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_jamCauseInfo_set(swigCPtr, this, RGDITrafficJamCause_t.getCPtr(value), value);
  }

  public RGDITrafficJamCause_t getJamCauseInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_jamCauseInfo_get(swigCPtr, this);
    // Returns a non-owning wrapper, or null when the native pointer is zero.
    return (cPtr == 0) ? null : new RGDITrafficJamCause_t(cPtr, false);
  }

  public void setJamImageInfo(RGDITrafficImage_t value) {
    swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_jamImageInfo_set(swigCPtr, this, RGDITrafficImage_t.getCPtr(value), value);
  }

  public RGDITrafficImage_t getJamImageInfo() {
    long cPtr = swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_jamImageInfo_get(swigCPtr, this);
    // Also non-owning; setting or reading the hasJamImage flag does not touch this image field.
    return (cPtr == 0) ? null : new RGDITrafficImage_t(cPtr, false);
  }

  public void setHasJamImage(boolean value) {
    swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_hasJamImage_set(swigCPtr, this, value);
  }

  public boolean getHasJamImage() {
    return swig_hawiinav_didiJNI.RGDITrafficJamCauseToSDK_t_hasJamImage_get(swigCPtr, this);
  }

  public RGDITrafficJamCauseToSDK_t() {
    // Allocates a new native struct that this proxy owns and frees on delete or finalize.
    this(swig_hawiinav_didiJNI.new_RGDITrafficJamCauseToSDK_t(), true);
  }

}
