/*
 * Opaque holder for a native DMapVector4ub address, with no accessors and no delete, so it never
 * frees what it points to.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_DMapVector4ub {
  private transient long swigCPtr;

  protected SWIGTYPE_p_DMapVector4ub(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_DMapVector4ub() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_DMapVector4ub obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
