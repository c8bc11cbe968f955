/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

public interface NavCallbacks {
    /** Told when positioning switches state (GPS, tunnel, VDR). */
    interface INavTunnelSwitch {
        void onSwitchState(int state);
    }
}
