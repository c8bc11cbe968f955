/*
 * Java proxy for a native list of strings. Unlike the record lists, elements cross the boundary as
 * Java String values, so add, get and set pass no element addresses and raise no ownership
 * questions. Both public constructors allocate a list this proxy owns and frees in delete or
 * finalize.
 */
package com.didi.hawiinav.swig;

public class StringList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native free and zeroing the address make repeated calls
   * harmless. A list from RGRouteAvoidInterInfo.getVecLabelDesc is not owned, so it is never freed
   * here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringList() {
    this(swig_hawiinav_didiJNI.new_StringList__SWIG_0(), true);
  }

  public StringList(long n) {
    // Passes n to the second native constructor overload.
    this(swig_hawiinav_didiJNI.new_StringList__SWIG_1(n), true);
  }

  public long size() {
    return swig_hawiinav_didiJNI.StringList_size(swigCPtr, this);
  }

  public long capacity() {
    return swig_hawiinav_didiJNI.StringList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swig_hawiinav_didiJNI.StringList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swig_hawiinav_didiJNI.StringList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swig_hawiinav_didiJNI.StringList_clear(swigCPtr, this);
  }

  public void add(String x) {
    swig_hawiinav_didiJNI.StringList_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return swig_hawiinav_didiJNI.StringList_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    swig_hawiinav_didiJNI.StringList_set(swigCPtr, this, i, val);
  }

}
