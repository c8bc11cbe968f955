/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** An error shown on a drawn route line: its type, value and extra text. */
public class RouteErrorInfo {
    public int errorType;
    public int errorValue;
    public String errorExtra;
}
