/*
 * Java proxy for a native struct: each accessor passes the stored pointer and this object to a
 * native function in swig_hawiinav_didiJNI that reads or writes the type, the assist count or the
 * assist-type array.
 */
package com.didi.hawiinav.swig;

public class EnlargeCodeInfo_t {
  /**
   * True only when this proxy allocated the native struct and is responsible for freeing it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected EnlargeCodeInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EnlargeCodeInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory once when owned, then zeroes the pointer so repeated calls, including the
   * one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_EnlargeCodeInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(int value) {
    swig_hawiinav_didiJNI.EnlargeCodeInfo_t_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return swig_hawiinav_didiJNI.EnlargeCodeInfo_t_type_get(swigCPtr, this);
  }

  public void setAssistTypeCnt(long value) {
    swig_hawiinav_didiJNI.EnlargeCodeInfo_t_assistTypeCnt_set(swigCPtr, this, value);
  }

  public long getAssistTypeCnt() {
    return swig_hawiinav_didiJNI.EnlargeCodeInfo_t_assistTypeCnt_get(swigCPtr, this);
  }

  public void setAssist_type(int[] value) {
    swig_hawiinav_didiJNI.EnlargeCodeInfo_t_assist_type_set(swigCPtr, this, value);
  }

  public int[] getAssist_type() {
    return swig_hawiinav_didiJNI.EnlargeCodeInfo_t_assist_type_get(swigCPtr, this);
  }

  public EnlargeCodeInfo_t() {
    this(swig_hawiinav_didiJNI.new_EnlargeCodeInfo_t(), true);
  }

}
