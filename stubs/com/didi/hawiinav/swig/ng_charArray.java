/* Stand-in for a SWIG type of the route-guidance engine (outside SDK, native array helper): reads an array
 * kept on the engine stand-in's heap (swig_hawiinav_didiJNI). */
package com.didi.hawiinav.swig;

public class ng_charArray {
  private final byte[] bytes;

  private ng_charArray(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ng_charArray frompointer(SWIGTYPE_p_char t) {
    long p = SWIGTYPE_p_char.getCPtr(t);
    return p == 0 ? null : new ng_charArray(swig_hawiinav_didiJNI.get(p, "bytes", new byte[0]));
  }

  public char getitem(int index) {
    return (char) (bytes[index] & 0xff);
  }
}
