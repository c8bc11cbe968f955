/*
 * Native 2D point with x and y doubles, read and written through MapEngineJNIBridge by handle;
 * instances from the public constructor own their memory, while those built with cMemoryOwn false,
 * as MOLine's getters do, only borrow it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MOPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected MOPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  /**
   * Returns 0 for null, the handle MOLine setters send for a missing point.
   */
  protected static long getCPtr(MOPoint obj) {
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
        MapEngineJNIBridge.delete_MOPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    MapEngineJNIBridge.MOPoint_x_set(swigCPtr, this, value);
  }
  public double getX() {
    return MapEngineJNIBridge.MOPoint_x_get(swigCPtr, this);
  }
  public void setY(double value) {
    MapEngineJNIBridge.MOPoint_y_set(swigCPtr, this, value);
  }
  public double getY() {
    return MapEngineJNIBridge.MOPoint_y_get(swigCPtr, this);
  }
  public MOPoint() {
    this(MapEngineJNIBridge.new_MOPoint(), true);
  }
}
