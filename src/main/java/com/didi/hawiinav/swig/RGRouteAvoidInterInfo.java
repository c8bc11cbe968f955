/*
 * Java proxy for one native route-avoidance record. Every getter and setter forwards to a static
 * method in swig_hawiinav_didiJNI, passing the stored native address and this proxy, so no field
 * value is held on the Java side. The public constructor allocates the native record and owns it.
 * delete, also reached from finalize, frees it once and zeroes the address. Struct and list fields
 * come back as proxies built with ownership false, so those proxies never free anything
 * themselves.
 */
package com.didi.hawiinav.swig;

public class RGRouteAvoidInterInfo {
  /**
   * Native address of the record; it becomes 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this proxy must free the native record; delete clears it before the native free
   * so a second call cannot free the same address again.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; pass cMemoryOwn false when something else frees it, as
   * RGRouteAvoidInterInfoList.get does.
   */
  protected RGRouteAvoidInterInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a proxy for native calls, mapping a null proxy to address 0.
   */
  protected static long getCPtr(RGRouteAvoidInterInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned record that was never deleted explicitly; after an
   * explicit delete this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two callers, including the finalizer, cannot both see a nonzero owned address
   * and free it twice. A non-owning proxy just forgets its address. Afterwards the accessors pass
   * 0 to native code, so the proxy should not be used again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_RGRouteAvoidInterInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIconType(int value) {
    // Passing this with the address keeps the proxy reachable for the whole native call, so
    // finalize cannot free the record midway; every accessor here follows the same pattern.
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconType_set(swigCPtr, this, value);
  }

  public int getIconType() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconType_get(swigCPtr, this);
  }

  public void setIconSite(RGGeoPoint_t value) {
    // Sends the point's native address along with the point itself; a null point is sent as
    // address 0.
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconSite_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public RGGeoPoint_t getIconSite() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconSite_get(swigCPtr, this);
    // Address 0 maps to null; otherwise the proxy has ownership false, so deleting it never frees
    // the point.
    return (cPtr == 0) ? null : new RGGeoPoint_t(cPtr, false);
  }

  public void setIconHint(String value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconHint_set(swigCPtr, this, value);
  }

  public String getIconHint() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconHint_get(swigCPtr, this);
  }

  public void setVecGeos(RGGeoPoint_tList value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_vecGeos_set(swigCPtr, this, RGGeoPoint_tList.getCPtr(value), value);
  }

  public RGGeoPoint_tList getVecGeos() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_vecGeos_get(swigCPtr, this);
    // Same rule as getIconSite: null for address 0, otherwise a non-owning list proxy.
    return (cPtr == 0) ? null : new RGGeoPoint_tList(cPtr, false);
  }

  public void setImgUrl(String value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_imgUrl_set(swigCPtr, this, value);
  }

  public String getImgUrl() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_imgUrl_get(swigCPtr, this);
  }

  public void setLabelTitle(String value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_labelTitle_set(swigCPtr, this, value);
  }

  public String getLabelTitle() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_labelTitle_get(swigCPtr, this);
  }

  public void setVecLabelDesc(StringList value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_vecLabelDesc_set(swigCPtr, this, StringList.getCPtr(value), value);
  }

  public StringList getVecLabelDesc() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_vecLabelDesc_get(swigCPtr, this);
    // Same null and non-owning rule; the descriptions are then read as Java strings through
    // StringList.get.
    return (cPtr == 0) ? null : new StringList(cPtr, false);
  }

  public void setLocDescription(String value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_locDescription_set(swigCPtr, this, value);
  }

  public String getLocDescription() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_locDescription_get(swigCPtr, this);
  }

  public void setExplainType(int value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_explainType_set(swigCPtr, this, value);
  }

  public int getExplainType() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_explainType_get(swigCPtr, this);
  }

  public void setShow(RGShowParams value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_show_set(swigCPtr, this, RGShowParams.getCPtr(value), value);
  }

  public RGShowParams getShow() {
    long cPtr = swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_show_get(swigCPtr, this);
    // Same null and non-owning rule as the other struct getters.
    return (cPtr == 0) ? null : new RGShowParams(cPtr, false);
  }

  public void setHasShow(boolean value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_hasShow_set(swigCPtr, this, value);
  }

  public boolean getHasShow() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_hasShow_get(swigCPtr, this);
  }

  public void setIconId(long value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconId_set(swigCPtr, this, value);
  }

  public long getIconId() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconId_get(swigCPtr, this);
  }

  public void setIconAngle(int value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconAngle_set(swigCPtr, this, value);
  }

  public int getIconAngle() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_iconAngle_get(swigCPtr, this);
  }

  /**
   * Stored as long here, whereas RGRouteNaviCode carries its route id as BigInteger.
   */
  public void setRouteId(long value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_routeId_set(swigCPtr, this, value);
  }

  public long getRouteId() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_routeId_get(swigCPtr, this);
  }

  public void setDtype(int value) {
    swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_dtype_set(swigCPtr, this, value);
  }

  public int getDtype() {
    return swig_hawiinav_didiJNI.RGRouteAvoidInterInfo_dtype_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership, so delete or finalize frees it.
   */
  public RGRouteAvoidInterInfo() {
    this(swig_hawiinav_didiJNI.new_RGRouteAvoidInterInfo(), true);
  }

}
