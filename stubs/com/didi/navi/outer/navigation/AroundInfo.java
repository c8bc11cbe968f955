/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Facts around the arrival point. */
public class AroundInfo {
    private String info;

    public String getInfo() {
        return info;
    }

    public boolean isValid() {
        return info != null && !info.isEmpty();
    }
}
