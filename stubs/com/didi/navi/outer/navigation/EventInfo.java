/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

public class EventInfo {
}
