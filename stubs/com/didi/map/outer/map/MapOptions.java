/* Stand-in for the map SDK's MapOptions (outside SDK): the options a MapView is created with. */
package com.didi.map.outer.map;

public class MapOptions {
    private boolean navigationMode;

    public MapOptions setNavigationMode(boolean navigationMode) {
        this.navigationMode = navigationMode;
        return this;
    }

    public boolean isNavigationMode() {
        return navigationMode;
    }
}
