/*
 * Keeps a native function address for passing back to the bridge; futureUse in the constructor is
 * ignored, and an empty holder from the no-argument constructor carries 0.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_f_p_q_const__char_int_p_float_p_float_p_float_p_void__p_DDBitmap {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_q_const__char_int_p_float_p_float_p_float_p_void__p_DDBitmap(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_q_const__char_int_p_float_p_float_p_float_p_void__p_DDBitmap() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_q_const__char_int_p_float_p_float_p_float_p_void__p_DDBitmap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
