/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.alpha.maps.internal;

import com.didi.map.base.bubble.BlockBubbleSetting;

/** The route labels and block bubbles of the map. */
public class LableMarkerManager_v3 {
    private boolean blockBubbleExist;
    private boolean night;
    private BlockBubbleSetting blockBubble;

    public void addBlockBubble(BlockBubbleSetting setting) {
        this.blockBubble = setting;
        this.blockBubbleExist = setting != null;
    }

    public void updateBlockBubble(BlockBubbleSetting setting) {
        addBlockBubble(setting);
    }

    public BlockBubbleSetting getBlockBubble() {
        return blockBubble;
    }

    public boolean isBlockBubbleExist() {
        return blockBubbleExist;
    }

    public void removeBlockBubble() {
        blockBubble = null;
        blockBubbleExist = false;
    }

    public void toggleBubbleNight(boolean night) {
        this.night = night;
    }
}
