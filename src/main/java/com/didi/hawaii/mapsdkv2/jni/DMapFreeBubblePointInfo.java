/*
 * A native record for a point bubble with one image-name string, allocated and owned by the public
 * constructor, accessed by handle through MapEngineJNIBridge, and freed once by delete or
 * finalize.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DMapFreeBubblePointInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected DMapFreeBubblePointInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  protected static long getCPtr(DMapFreeBubblePointInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the handle after, so a second call
   * or finalize skips both steps.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DMapFreeBubblePointInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setImageName(String value) {
    MapEngineJNIBridge.DMapFreeBubblePointInfo_imageName_set(swigCPtr, this, value);
  }
  public String getImageName() {
    return MapEngineJNIBridge.DMapFreeBubblePointInfo_imageName_get(swigCPtr, this);
  }
  public DMapFreeBubblePointInfo() {
    this(MapEngineJNIBridge.new_DMapFreeBubblePointInfo(), true);
  }
}
