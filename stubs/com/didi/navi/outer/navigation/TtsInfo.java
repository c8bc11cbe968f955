/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A text the navigation wants spoken. */
public class TtsInfo {
    public String text;
    public int type;
    public int subType;
}
