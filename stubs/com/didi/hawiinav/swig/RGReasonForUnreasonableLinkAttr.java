/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI); fields keep what the engine or the caller set. */
package com.didi.hawiinav.swig;

public class RGReasonForUnreasonableLinkAttr {
  private transient long swigCPtr;

  protected RGReasonForUnreasonableLinkAttr(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGReasonForUnreasonableLinkAttr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public java.math.BigInteger getLinkId() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableLinkAttr.linkId", java.math.BigInteger.ZERO);
  }

  public int getLinkLevel() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableLinkAttr.linkLevel", 0);
  }

  public void setLinkLevel(int value) {
    swig_hawiinav_didiJNI.put(swigCPtr, "RGReasonForUnreasonableLinkAttr.linkLevel", value);
  }

  public int getLinkGeosCnt() {
    return swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableLinkAttr.linkGeosCnt", 0);
  }

  public RGGeoPoint_t getLinkGeos() {
    long p = swig_hawiinav_didiJNI.get(swigCPtr, "RGReasonForUnreasonableLinkAttr.linkGeos", 0L);
    return p == 0 ? null : new RGGeoPoint_t(p, false);
  }
}
