/*
 * Holds an opaque native address as a long for passing back into native calls, with no ownership
 * and no freeing.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_f_p_unsigned_short_int_int_bool_p_void___DDSize {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_unsigned_short_int_int_bool_p_void___DDSize(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_unsigned_short_int_int_bool_p_void___DDSize() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper yields address 0.
   */
  protected static long getCPtr(SWIGTYPE_p_f_p_unsigned_short_int_int_bool_p_void___DDSize obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
