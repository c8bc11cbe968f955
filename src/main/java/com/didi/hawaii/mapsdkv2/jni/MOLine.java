/*
 * Native line segment made of two MOPoint endpoints; setters pass both the point's handle and the
 * point object to the bridge, and getters return non-owning MOPoint views.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MOLine {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected MOLine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  protected static long getCPtr(MOLine obj) {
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
        MapEngineJNIBridge.delete_MOLine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setP1(MOPoint value) {
    // A null point is sent as handle 0 alongside the null object.
    MapEngineJNIBridge.MOLine_p1_set(swigCPtr, this, MOPoint.getCPtr(value), value);
  }
  public MOPoint getP1() {
    long cPtr = MapEngineJNIBridge.MOLine_p1_get(swigCPtr, this);
    // The new MOPoint does not own its handle, so its delete or finalize only clears it and never
    // calls delete_MOPoint.
    return (cPtr == 0) ? null : new MOPoint(cPtr, false);
  }
  public void setP2(MOPoint value) {
    MapEngineJNIBridge.MOLine_p2_set(swigCPtr, this, MOPoint.getCPtr(value), value);
  }
  public MOPoint getP2() {
    long cPtr = MapEngineJNIBridge.MOLine_p2_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MOPoint(cPtr, false);
  }
  public MOLine() {
    this(MapEngineJNIBridge.new_MOLine(), true);
  }
}
