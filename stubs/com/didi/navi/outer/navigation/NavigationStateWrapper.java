/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

/** A route search state: its scene type and error code. */
public class NavigationStateWrapper {
    private int type;
    private int errorCode;
    private ArrayList<NaviRoute> routes;

    public NavigationStateWrapper() {
    }

    public NavigationStateWrapper(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoutes(ArrayList<NaviRoute> routes) {
        this.routes = routes;
    }
}
