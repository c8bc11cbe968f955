/*
 * Wraps a native TurnDesBz_t struct that holds a code, incoming and outgoing link ids, and start
 * and end route points. It uses the same address-plus-ownership scheme and single-release delete
 * as the other JNI proxies. Scalar fields go straight through JNI calls, while the two positions
 * cross as RGMapRoutePoint_t wrappers.
 */
package com.didi.hawiinav.swig;

public class TurnDesBz_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TurnDesBz_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TurnDesBz_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_TurnDesBz_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCode(int value) {
    swig_hawiinav_didiJNI.TurnDesBz_t_code_set(swigCPtr, this, value);
  }

  public int getCode() {
    return swig_hawiinav_didiJNI.TurnDesBz_t_code_get(swigCPtr, this);
  }

  /**
   * Link ids travel as BigInteger, which can carry values outside the signed range of long.
   */
  public void setIn_linkId(java.math.BigInteger value) {
    swig_hawiinav_didiJNI.TurnDesBz_t_in_linkId_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getIn_linkId() {
    return swig_hawiinav_didiJNI.TurnDesBz_t_in_linkId_get(swigCPtr, this);
  }

  public void setOut_linkId(java.math.BigInteger value) {
    swig_hawiinav_didiJNI.TurnDesBz_t_out_linkId_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getOut_linkId() {
    return swig_hawiinav_didiJNI.TurnDesBz_t_out_linkId_get(swigCPtr, this);
  }

  public void setStartPos(RGMapRoutePoint_t value) {
    // Sends the point's address, or zero for null, together with the wrapper itself, so the
    // wrapper stays reachable while native code reads it.
    swig_hawiinav_didiJNI.TurnDesBz_t_startPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getStartPos() {
    long cPtr = swig_hawiinav_didiJNI.TurnDesBz_t_startPos_get(swigCPtr, this);
    // The returned wrapper does not own its memory, so deleting it frees nothing and the point's
    // memory stays with its native owner. A zero address yields null.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setEndPos(RGMapRoutePoint_t value) {
    swig_hawiinav_didiJNI.TurnDesBz_t_endPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getEndPos() {
    long cPtr = swig_hawiinav_didiJNI.TurnDesBz_t_endPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public TurnDesBz_t() {
    this(swig_hawiinav_didiJNI.new_TurnDesBz_t(), true);
  }

}
