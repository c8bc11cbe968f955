/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGToastInfo_t {
  private transient long swigCPtr;

  protected RGToastInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGToastInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RGToastKindEnum getKind() {
    return RGToastKindEnum.swigToEnum(swig_hawiinav_didiJNI.get(swigCPtr, "RGToastInfo_t.kind", 0));
  }

  public String getText() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGToastInfo_t.text", "");
  }

  public void setText(String value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGToastInfo_t.text", value);
  }
}
