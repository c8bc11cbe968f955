/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGTrafficLine_t {
  private transient long swigCPtr;

  protected RGTrafficLine_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGTrafficLine_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getColor() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGTrafficLine_t.color", 0);
  }

  public void setColor(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGTrafficLine_t.color", value);
  }

  public RGTrafficStatusEnum getStatus() {
    return RGTrafficStatusEnum.swigToEnum(swig_hawiinav_didiJNI.get(swigCPtr, "RGTrafficLine_t.status", 0));
  }

  public void setStatus(RGTrafficStatusEnum value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGTrafficLine_t.status", value.swigValue());
  }

  public RGMapRoutePoint_t getTargetBeginPos() {
    return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGTrafficLine_t.targetBeginPos"), false);
  }

  public RGMapRoutePoint_t getTargetEndPos() {
    return new RGMapRoutePoint_t(swig_hawiinav_didiJNI.struct(swigCPtr, "RGTrafficLine_t.targetEndPos"), false);
  }

  public float getBeginShapeOffRatio() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGTrafficLine_t.beginShapeOffRatio", 0f);
  }

  public float getEndShapeOffRatio() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGTrafficLine_t.endShapeOffRatio", 0f);
  }
}
