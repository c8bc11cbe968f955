/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native array helper): reads an array
 * kept on the engine stand-in's heap (swig_hawiinav_didiJNI). */
package com.didi.hawiinav.swig;

import java.util.Collections;
import java.util.List;

public class ng_wcharArrayArray {
  private final List<String> items;

  private ng_wcharArrayArray(List<String> items) {
    this.items = items;
  }

  public static ng_wcharArrayArray frompointer(SWIGTYPE_p_p_wchar_t t) {
    long p = SWIGTYPE_p_p_wchar_t.getCPtr(t);
    return p == 0 ? null : new ng_wcharArrayArray(swig_hawiinav_didiJNI.get(p, "items", Collections.<String>emptyList()));
  }

  public String getitem(int index) {
    return index < items.size() ? items.get(index) : "";
  }
}
