/*
 * Wraps a native point of three doubles held behind MapEngineJNIBridge; the no-argument
 * constructor allocates it and takes ownership, each accessor forwards the stored handle, and
 * delete frees it at most once.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DDMapPointD {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DDMapPointD(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DDMapPointD obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the handle so repeat calls and
   * the later finalize do nothing; being synchronized, two callers cannot both pass the ownership
   * check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_DDMapPointD(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    MapEngineJNIBridge.DDMapPointD_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return MapEngineJNIBridge.DDMapPointD_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    MapEngineJNIBridge.DDMapPointD_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return MapEngineJNIBridge.DDMapPointD_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    MapEngineJNIBridge.DDMapPointD_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return MapEngineJNIBridge.DDMapPointD_z_get(swigCPtr, this);
  }

  public DDMapPointD() {
    this(MapEngineJNIBridge.new_DDMapPointD(), true);
  }

}
