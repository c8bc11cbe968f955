/*
 * Java proxy for a native struct that groups an RGBIDownloadEnlargeMap_t and an
 * RGBIVecEnlargeMap_t, which are exchanged as native pointers through swig_hawiinav_didiJNI.
 */
package com.didi.hawiinav.swig;

public class RGBIMultiEnlargeMap_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RGBIMultiEnlargeMap_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGBIMultiEnlargeMap_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the struct once when it is owned, and zeroes the pointer in all cases.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGBIMultiEnlargeMap_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInfoDownloadEnlargeMap(RGBIDownloadEnlargeMap_t value) {
    // Passes both the value's native pointer and the value itself to the native setter.
    swig_hawiinav_didiJNI.RGBIMultiEnlargeMap_t_infoDownloadEnlargeMap_set(swigCPtr, this, RGBIDownloadEnlargeMap_t.getCPtr(value), value);
  }

  public RGBIDownloadEnlargeMap_t getInfoDownloadEnlargeMap() {
    // Returns a non-owning wrapper of the nested struct pointer, or null when that pointer is
    // zero.
    long cPtr = swig_hawiinav_didiJNI.RGBIMultiEnlargeMap_t_infoDownloadEnlargeMap_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGBIDownloadEnlargeMap_t(cPtr, false);
  }

  public void setVecEnlargeMap(RGBIVecEnlargeMap_t value) {
    swig_hawiinav_didiJNI.RGBIMultiEnlargeMap_t_vecEnlargeMap_set(swigCPtr, this, RGBIVecEnlargeMap_t.getCPtr(value), value);
  }

  public RGBIVecEnlargeMap_t getVecEnlargeMap() {
    long cPtr = swig_hawiinav_didiJNI.RGBIMultiEnlargeMap_t_vecEnlargeMap_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGBIVecEnlargeMap_t(cPtr, false);
  }

  public RGBIMultiEnlargeMap_t() {
    // Allocates a new native struct owned by this proxy.
    this(swig_hawiinav_didiJNI.new_RGBIMultiEnlargeMap_t(), true);
  }

}
