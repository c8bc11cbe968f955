/*
 * Java proxy for a native list of RGRouteAvoidInterInfo records. Sizing, clearing and element
 * access are all forwarded to swig_hawiinav_didiJNI with the stored address. Both public
 * constructors allocate a list that this proxy owns and frees in delete.
 */
package com.didi.hawiinav.swig;

public class RGRouteAvoidInterInfoList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGRouteAvoidInterInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGRouteAvoidInterInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the list only if owned, clearing ownership first so repeated calls free nothing. The
   * address is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteAvoidInterInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RGRouteAvoidInterInfoList() {
    this(swig_hawiinav_didiJNI.new_RGRouteAvoidInterInfoList__SWIG_0(), true);
  }

  /**
   * Passes n to the second native constructor overload; the result is owned just like the empty
   * list.
   */
  public RGRouteAvoidInterInfoList(long n) {
    this(swig_hawiinav_didiJNI.new_RGRouteAvoidInterInfoList__SWIG_1(n), true);
  }

  public long size() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_size(swigCPtr, this);
  }

  public long capacity() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_clear(swigCPtr, this);
  }

  /**
   * A null x is sent as address 0.
   */
  public void add(RGRouteAvoidInterInfo x) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_add(swigCPtr, this, RGRouteAvoidInterInfo.getCPtr(x), x);
  }

  public RGRouteAvoidInterInfo get(int i) {
    // There is no null check here: the result always wraps the returned address with ownership
    // false, so deleting it never frees the element.
    return new RGRouteAvoidInterInfo(swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_get(swigCPtr, this, i), false);
  }

  /**
   * The index is an int even though size reports a long.
   */
  public void set(int i, RGRouteAvoidInterInfo val) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfoList_set(swigCPtr, this, i, RGRouteAvoidInterInfo.getCPtr(val), val);
  }

}
