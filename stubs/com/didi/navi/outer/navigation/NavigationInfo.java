/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** The navigation state reported to the page: the status and whether it changed. */
public class NavigationInfo {
    private int status;
    private boolean statusChanged;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.statusChanged = this.status != status;
        this.status = status;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }
}
