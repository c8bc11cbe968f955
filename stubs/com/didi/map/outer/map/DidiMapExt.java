/* Stand-in for the map SDK renderer's extended map (outside SDK): adds the navigation order facts getter. */
package com.didi.map.outer.map;

import com.didi.map.outer.OnNavigationOrderInfo;

public class DidiMapExt extends DidiMap {
    private OnNavigationOrderInfo onNavigationOrderInfo;

    public OnNavigationOrderInfo getOnNavigationOrderInfo() {
        return onNavigationOrderInfo;
    }

    public void setOnNavigationOrderInfo(OnNavigationOrderInfo onNavigationOrderInfo) {
        this.onNavigationOrderInfo = onNavigationOrderInfo;
    }
}
