/*
 * Owns a native record holding one image-name string, reached through MapEngineJNIBridge by
 * handle; the public constructor allocates it, and delete frees it only while owned, clearing the
 * handle so finalize later does nothing.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DMapFreeBubbleLineInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected DMapFreeBubbleLineInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  /**
   * Yields 0 for a null wrapper, so a null argument becomes handle 0.
   */
  protected static long getCPtr(DMapFreeBubbleLineInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DMapFreeBubbleLineInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setImageName(String value) {
    MapEngineJNIBridge.DMapFreeBubbleLineInfo_imageName_set(swigCPtr, this, value);
  }
  public String getImageName() {
    return MapEngineJNIBridge.DMapFreeBubbleLineInfo_imageName_get(swigCPtr, this);
  }
  public DMapFreeBubbleLineInfo() {
    this(MapEngineJNIBridge.new_DMapFreeBubbleLineInfo(), true);
  }
}
