/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGPbData_tArray {
  private transient long swigCPtr;

  protected RGPbData_tArray(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static RGPbData_tArray frompointer(RGPbData_t t) {
    long p = RGPbData_t.getCPtr(t);
    return p == 0 ? null : new RGPbData_tArray(p, false);
  }

  public RGPbData_t cast() {
    return new RGPbData_t(swigCPtr, false);
  }

  public RGPbData_t getitem(int index) {
    long p = swig_hawiinav_didiJNI.item(swigCPtr, index);
    return p == 0 ? null : new RGPbData_t(p, false);
  }
}
