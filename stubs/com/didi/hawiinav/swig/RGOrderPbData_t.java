/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGOrderPbData_t {
  private transient long swigCPtr;

  protected RGOrderPbData_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGOrderPbData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getRet_code() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.ret_code", 0);
  }

  public void setRet_code(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGOrderPbData_t.ret_code", value);
  }

  public boolean getMandatory() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.mandatory", false);
  }

  public void setMandatory(boolean value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGOrderPbData_t.mandatory", value);
  }

  public int getTrafficEventSize() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.trafficEventSize", 0);
  }

  public void setTrafficEventSize(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGOrderPbData_t.trafficEventSize", value);
  }

  public SWIGTYPE_p_char getTrafficEvent() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.trafficEvent", 0L);
    return p == 0 ? null : new SWIGTYPE_p_char(p, false);
  }

  public void setTrafficEvent(SWIGTYPE_p_char value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGOrderPbData_t.trafficEvent", SWIGTYPE_p_char.getCPtr(value));
  }

  public int getExtendDataSize() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.extendDataSize", 0);
  }

  public SWIGTYPE_p_char getExtendData() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.extendData", 0L);
    return p == 0 ? null : new SWIGTYPE_p_char(p, false);
  }

  public double getConfidence() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.confidence", 0.0);
  }

  public void setConfidence(double value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGOrderPbData_t.confidence", value);
  }

  public int getMainSideYawType() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.mainSideYawType", 0);
  }

  public void setMainSideYawType(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGOrderPbData_t.mainSideYawType", value);
  }

  public String getAvoidEventId() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.avoidEventId", "");
  }

  public RGWaitPickupPageGuidePicInfo getPickupPageGuidePic() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.pickupPageGuidePic", 0L);
    return p == 0 ? null : new RGWaitPickupPageGuidePicInfo(p, false);
  }

  public boolean getHasWaitPickupGuide() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.hasWaitPickupGuide", false);
  }

  public RGRouteNaviCodeList getRouteNaviCodes() {
    return new RGRouteNaviCodeList(swig_hawiinav_didiJNI.listField(swigCPtr, "RGOrderPbData_t.routeNaviCodes"), false);
  }

  public RGDriverDistanceInfo getDriverDistanceInfo() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGOrderPbData_t.driverDistanceInfo", 0L);
    return p == 0 ? null : new RGDriverDistanceInfo(p, false);
  }
}
