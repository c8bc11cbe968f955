/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.alpha.maps.internal;

/** The route labels and block bubbles of the map. */
public class LableMarkerManager_v3 {
    private boolean blockBubbleExist;
    private boolean night;

    public boolean isBlockBubbleExist() {
        return blockBubbleExist;
    }

    public void removeBlockBubble() {
        blockBubbleExist = false;
    }

    public void toggleBubbleNight(boolean night) {
        this.night = night;
    }
}
