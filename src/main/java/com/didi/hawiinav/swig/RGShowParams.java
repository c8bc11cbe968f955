/*
 * Java proxy for the native display parameters used by RGRouteAvoidInterInfo.setShow and getShow.
 * It holds fill and stroke colours as strings and stroke width as an int, each forwarded to
 * swig_hawiinav_didiJNI.
 */
package com.didi.hawiinav.swig;

public class RGShowParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGShowParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGShowParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only owned records are freed. A proxy from RGRouteAvoidInterInfo.getShow has ownership false,
   * so deleting it only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGShowParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFillColor(String value) {
    swig_hawiinav_didiJNI.RGShowParams_fillColor_set(swigCPtr, this, value);
  }

  public String getFillColor() {
    return swig_hawiinav_didiJNI.RGShowParams_fillColor_get(swigCPtr, this);
  }

  public void setStrokeColor(String value) {
    swig_hawiinav_didiJNI.RGShowParams_strokeColor_set(swigCPtr, this, value);
  }

  public String getStrokeColor() {
    return swig_hawiinav_didiJNI.RGShowParams_strokeColor_get(swigCPtr, this);
  }

  public void setStrokeWidth(int value) {
    swig_hawiinav_didiJNI.RGShowParams_strokeWidth_set(swigCPtr, this, value);
  }

  public int getStrokeWidth() {
    return swig_hawiinav_didiJNI.RGShowParams_strokeWidth_get(swigCPtr, this);
  }

  public RGShowParams() {
    // Allocates an owned record, for example to fill in and pass to setShow.
    this(swig_hawiinav_didiJNI.new_RGShowParams(), true);
  }

}
