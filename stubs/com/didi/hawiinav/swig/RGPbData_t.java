/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGPbData_t {
  private transient long swigCPtr;

  protected RGPbData_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public RGPbData_t() {
    this(swig_hawiinav_didiJNI.alloc(), true);
  }

  protected static long getCPtr(RGPbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RGOrderPbData_t getOrderPbData() {
    return new RGOrderPbData_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGPbData_t.orderPbData"), false);
  }

  public RGNaviGuideInfo_t getNgInfos() {
    return new RGNaviGuideInfo_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGPbData_t.ngInfos"), false);
  }

  public SWIGTYPE_p_unsigned_char getNgData() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGPbData_t.ngData", 0L);
    return p == 0 ? null : new SWIGTYPE_p_unsigned_char(p, false);
  }

  public int getNgDataSize() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGPbData_t.ngDataSize", 0);
  }
}
