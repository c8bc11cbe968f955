/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.json;

/** The order page a route request is made from. */
public enum PageType {
    UNKNOWN,
    PICK_WAIT,
    ON_THE_WAY
}
