/*
 * Java proxy for a native struct that pairs an RGDIEnlargeMap_t with an RGDIVecEnlargeMap_t, each
 * read or written by pointer through swig_hawiinav_didiJNI.
 */
package com.didi.hawiinav.swig;

public class RGDIMultiEnlargemap_t {
  /**
   * Only an owning proxy frees the native struct in delete.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RGDIMultiEnlargemap_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDIMultiEnlargemap_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent callers and finalize free the struct at most once; the pointer is
   * zeroed afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGDIMultiEnlargemap_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInfoDownloadEnlargeMap(RGDIEnlargeMap_t value) {
    swig_hawiinav_didiJNI.RGDIMultiEnlargemap_t_infoDownloadEnlargeMap_set(swigCPtr, this, RGDIEnlargeMap_t.getCPtr(value), value);
  }

  public RGDIEnlargeMap_t getInfoDownloadEnlargeMap() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMultiEnlargemap_t_infoDownloadEnlargeMap_get(swigCPtr, this);
    // The nested struct comes back as a non-owning wrapper, or null for a zero pointer.
    return (cPtr == 0) ? null : new RGDIEnlargeMap_t(cPtr, false);
  }

  public void setVecEnlargeMap(RGDIVecEnlargeMap_t value) {
    swig_hawiinav_didiJNI.RGDIMultiEnlargemap_t_vecEnlargeMap_set(swigCPtr, this, RGDIVecEnlargeMap_t.getCPtr(value), value);
  }

  public RGDIVecEnlargeMap_t getVecEnlargeMap() {
    long cPtr = swig_hawiinav_didiJNI.RGDIMultiEnlargemap_t_vecEnlargeMap_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDIVecEnlargeMap_t(cPtr, false);
  }

  public RGDIMultiEnlargemap_t() {
    // Allocates and owns a new native struct.
    this(swig_hawiinav_didiJNI.new_RGDIMultiEnlargemap_t(), true);
  }

}
