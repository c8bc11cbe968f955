/*
 * Wraps an opaque native address in a long so it can be handed back to native calls. The wrapper
 * never frees the address, and getCPtr turns a null wrapper into address 0.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_f_p_unsigned_char_int_int_int_p_void__Di__Bitmap {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_unsigned_char_int_int_int_p_void__Di__Bitmap(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_unsigned_char_int_int_int_p_void__Di__Bitmap() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_unsigned_char_int_int_int_p_void__Di__Bitmap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
