/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native array helper): reads an array
 * kept on the engine stand-in's heap (swig_hawiinav_didiJNI). */
package com.didi.hawiinav.swig;

import java.util.Collections;
import java.util.List;

public class string_tArray {
  private final List<String> items;

  private string_tArray(List<String> items) {
    this.items = items;
  }

  public static string_tArray frompointer(SWIGTYPE_p_std__string t) {
    long p = SWIGTYPE_p_std__string.getCPtr(t);
    return p == 0 ? null : new string_tArray(swig_hawiinav_didiJNI.get(p, "items", Collections.<String>emptyList()));
  }

  public String getitem(int index) {
    return index < items.size() ? items.get(index) : "";
  }
}
