/*
 * Wraps a native gradient stop with a color and a float position; the color travels as an opaque
 * DMapVector4ub handle, so this class never reads its components.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DMapGradientStop {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected DMapGradientStop(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  protected static long getCPtr(DMapGradientStop obj) {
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
        MapEngineJNIBridge.delete_DMapGradientStop(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null color is sent as handle 0.
   */
  public void setColor(SWIGTYPE_p_DMapVector4ub value) {
    MapEngineJNIBridge.DMapGradientStop_color_set(swigCPtr, this, SWIGTYPE_p_DMapVector4ub.getCPtr(value));
  }
  public SWIGTYPE_p_DMapVector4ub getColor() {
    // Wraps the returned address in an opaque holder that has no delete, so it frees nothing; a
    // zero address yields null.
    long cPtr = MapEngineJNIBridge.DMapGradientStop_color_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_DMapVector4ub(cPtr, false);
  }
  public void setPosition(float value) {
    MapEngineJNIBridge.DMapGradientStop_position_set(swigCPtr, this, value);
  }
  public float getPosition() {
    return MapEngineJNIBridge.DMapGradientStop_position_get(swigCPtr, this);
  }
  public DMapGradientStop() {
    this(MapEngineJNIBridge.new_DMapGradientStop(), true);
  }
}
