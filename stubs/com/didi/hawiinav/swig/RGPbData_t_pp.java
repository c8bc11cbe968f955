/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, pointer to a pointer): the out-parameter
 * through which Nav_GetPbData hands back the decoded reply. */
package com.didi.hawiinav.swig;

public class RGPbData_t_pp {
  private final long slot = swig_hawiinav_didiJNI.alloc();

  public SWIGTYPE_p_p_RGPbData_t cast() {
    return new SWIGTYPE_p_p_RGPbData_t(slot, false);
  }

  public RGPbData_t value() {
    long p = swig_hawiinav_didiJNI.get(slot, "value", 0L);
    return p == 0 ? null : new RGPbData_t(p, false);
  }
}
