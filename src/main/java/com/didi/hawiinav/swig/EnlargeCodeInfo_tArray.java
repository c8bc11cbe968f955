/*
 * Proxy for a native array of EnlargeCodeInfo_t: either allocated here with a given element count
 * and owned, or a non-owning view over an existing pointer.
 */
package com.didi.hawiinav.swig;

public class EnlargeCodeInfo_tArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected EnlargeCodeInfo_tArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EnlargeCodeInfo_tArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_EnlargeCodeInfo_tArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EnlargeCodeInfo_tArray(int nelements) {
    this(swig_hawiinav_didiJNI.new_EnlargeCodeInfo_tArray(nelements), true);
  }

  public EnlargeCodeInfo_t getitem(int index) {
    // Each call returns a new owning proxy, which frees its native memory on delete or finalize.
    return new EnlargeCodeInfo_t(swig_hawiinav_didiJNI.EnlargeCodeInfo_tArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, EnlargeCodeInfo_t value) {
    swig_hawiinav_didiJNI.EnlargeCodeInfo_tArray_setitem(swigCPtr, this, index, EnlargeCodeInfo_t.getCPtr(value), value);
  }

  public EnlargeCodeInfo_t cast() {
    long cPtr = swig_hawiinav_didiJNI.EnlargeCodeInfo_tArray_cast(swigCPtr, this);
    // A zero pointer maps to null; otherwise the proxy does not own the memory, which stays with
    // this array.
    return (cPtr == 0) ? null : new EnlargeCodeInfo_t(cPtr, false);
  }

  public static EnlargeCodeInfo_tArray frompointer(EnlargeCodeInfo_t t) {
    // Views a single struct pointer as an array without taking ownership; a zero result gives
    // null.
    long cPtr = swig_hawiinav_didiJNI.EnlargeCodeInfo_tArray_frompointer(EnlargeCodeInfo_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new EnlargeCodeInfo_tArray(cPtr, false);
  }

}
