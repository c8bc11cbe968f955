/*
 * Opaque handle that holds only a native address. With no delete or finalize it never frees
 * anything, and the constructor flag is ignored.
 */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_p__RGReasonForUnreasonableLinkAttr {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p__RGReasonForUnreasonableLinkAttr(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__RGReasonForUnreasonableLinkAttr() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p__RGReasonForUnreasonableLinkAttr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
