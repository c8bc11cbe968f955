/*
 * Opaque native function address kept as a long; no method reads or frees it, and getCPtr is the
 * only way to get it back, yielding 0 for null.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_f_p_DDTextBitmap_p_unsigned_short_int_int_bool_float_p_void__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_DDTextBitmap_p_unsigned_short_int_int_bool_float_p_void__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_DDTextBitmap_p_unsigned_short_int_int_bool_float_p_void__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_DDTextBitmap_p_unsigned_short_int_int_bool_float_p_void__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
