/*
 * Holds the navigation context shared by bubble managers and looks up the current map from it on
 * every getMap call.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.hawiinav.outer.navigation.NavContext;
import com.didi.map.outer.map.DidiMap;

class BubbleBase {
    protected final NavContext navContext;

    BubbleBase(NavContext navContext) {
        this.navContext = navContext;
    }

    protected DidiMap getMap() {
        return navContext.getMap();
    }
}
