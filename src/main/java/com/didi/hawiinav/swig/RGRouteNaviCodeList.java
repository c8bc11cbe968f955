/*
 * Java proxy for a native list of RGRouteNaviCode records. Both public constructors create a list
 * this object owns. Every operation forwards the stored address and this proxy to
 * swig_hawiinav_didiJNI, which keeps the proxy reachable during each native call.
 */
package com.didi.hawiinav.swig;

public class RGRouteNaviCodeList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGRouteNaviCodeList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGRouteNaviCodeList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Owned lists are freed once, with ownership cleared first. The address is then zeroed so later
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteNaviCodeList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RGRouteNaviCodeList() {
    this(swig_hawiinav_didiJNI.new_RGRouteNaviCodeList__SWIG_0(), true);
  }

  public RGRouteNaviCodeList(long n) {
    // Hands n to the second native constructor overload.
    this(swig_hawiinav_didiJNI.new_RGRouteNaviCodeList__SWIG_1(n), true);
  }

  public long size() {
    return swig_hawiinav_didiJNI.RGRouteNaviCodeList_size(swigCPtr, this);
  }

  public long capacity() {
    return swig_hawiinav_didiJNI.RGRouteNaviCodeList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swig_hawiinav_didiJNI.RGRouteNaviCodeList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swig_hawiinav_didiJNI.RGRouteNaviCodeList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swig_hawiinav_didiJNI.RGRouteNaviCodeList_clear(swigCPtr, this);
  }

  public void add(RGRouteNaviCode x) {
    // A null x becomes address 0.
    swig_hawiinav_didiJNI.RGRouteNaviCodeList_add(swigCPtr, this, RGRouteNaviCode.getCPtr(x), x);
  }

  public RGRouteNaviCode get(int i) {
    // Always returns a proxy with ownership false, even for a 0 address, so callers never receive
    // null.
    return new RGRouteNaviCode(swig_hawiinav_didiJNI.RGRouteNaviCodeList_get(swigCPtr, this, i), false);
  }

  public void set(int i, RGRouteNaviCode val) {
    swig_hawiinav_didiJNI.RGRouteNaviCodeList_set(swigCPtr, this, i, RGRouteNaviCode.getCPtr(val), val);
  }

}
