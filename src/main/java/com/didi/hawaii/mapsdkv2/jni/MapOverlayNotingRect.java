/*
 * Native record of two image names, integer line offsets and float anchors; every field lives on
 * the native side and is read or written through MapEngineJNIBridge by handle, and the public
 * constructor allocates and owns it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapOverlayNotingRect {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Protected, so code in this package or a subclass wraps an existing address and chooses through
   * cMemoryOwn whether delete frees it.
   */
  protected MapOverlayNotingRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  protected static long getCPtr(MapOverlayNotingRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper calls delete_MapOverlayNotingRect; a borrowing one just drops its
   * handle, and either way later calls find 0 and return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapEngineJNIBridge.delete_MapOverlayNotingRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtImg(String value) {
    MapEngineJNIBridge.MapOverlayNotingRect_ptImg_set(swigCPtr, this, value);
  }
  public String getPtImg() {
    return MapEngineJNIBridge.MapOverlayNotingRect_ptImg_get(swigCPtr, this);
  }
  /**
   * lineX and lineY are ints, unlike the float anchors below, so no fractional offset is kept for
   * them.
   */
  public void setLineX(int value) {
    MapEngineJNIBridge.MapOverlayNotingRect_lineX_set(swigCPtr, this, value);
  }
  public int getLineX() {
    return MapEngineJNIBridge.MapOverlayNotingRect_lineX_get(swigCPtr, this);
  }
  public void setLineY(int value) {
    MapEngineJNIBridge.MapOverlayNotingRect_lineY_set(swigCPtr, this, value);
  }
  public int getLineY() {
    return MapEngineJNIBridge.MapOverlayNotingRect_lineY_get(swigCPtr, this);
  }
  public void setLineImg(String value) {
    MapEngineJNIBridge.MapOverlayNotingRect_lineImg_set(swigCPtr, this, value);
  }
  public String getLineImg() {
    return MapEngineJNIBridge.MapOverlayNotingRect_lineImg_get(swigCPtr, this);
  }
  public void setAnchorX2Line(float value) {
    MapEngineJNIBridge.MapOverlayNotingRect_anchorX2Line_set(swigCPtr, this, value);
  }
  public float getAnchorX2Line() {
    return MapEngineJNIBridge.MapOverlayNotingRect_anchorX2Line_get(swigCPtr, this);
  }
  public void setAnchorY2Line(float value) {
    MapEngineJNIBridge.MapOverlayNotingRect_anchorY2Line_set(swigCPtr, this, value);
  }
  public float getAnchorY2Line() {
    return MapEngineJNIBridge.MapOverlayNotingRect_anchorY2Line_get(swigCPtr, this);
  }
  public MapOverlayNotingRect() {
    this(MapEngineJNIBridge.new_MapOverlayNotingRect(), true);
  }
}
