/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** The navigation flow's status holder, one per process. */
public class NaviFlowStatus {
    private static final NaviFlowStatus INSTANCE = new NaviFlowStatus();

    public static NaviFlowStatus getInstance() {
        return INSTANCE;
    }
}
