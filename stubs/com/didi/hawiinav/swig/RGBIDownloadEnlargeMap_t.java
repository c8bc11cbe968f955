/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native struct): a handle on the engine
 * stand-in's heap (swig_hawiinav_didiJNI). */
package com.didi.hawiinav.swig;

public class RGBIDownloadEnlargeMap_t {
  private transient long swigCPtr;

  protected RGBIDownloadEnlargeMap_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGBIDownloadEnlargeMap_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
