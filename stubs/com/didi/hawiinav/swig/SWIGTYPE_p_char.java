/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_char {
  private transient long swigCPtr;

  protected SWIGTYPE_p_char(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
