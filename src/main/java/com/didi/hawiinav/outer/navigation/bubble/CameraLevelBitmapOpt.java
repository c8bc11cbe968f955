/*
 * A bubble bitmap option that only records a fixed level; its resource string is the base string
 * plus "camera|", so the level never changes it.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class CameraLevelBitmapOpt extends BaseBubbleBitmapOpt {

    private final int level;

    public CameraLevelBitmapOpt(long id, String loaderName, int level) {
        super(loaderName, id);
        this.level = level;

    }

    public int getLevel() {
        return level;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + "camera|";
    }
}
