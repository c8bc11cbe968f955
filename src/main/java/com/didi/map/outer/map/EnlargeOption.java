/*
 * Holds a screen rectangle and a dark flag; the fields are final, but the Rect object stays shared
 * with the caller.
 */
package com.didi.map.outer.map;

import android.graphics.Rect;

/**
 * 打开全屏地图的option，用这些option打开
 */
public class EnlargeOption {
    private final Rect rect;
    private final boolean isDark;

    public EnlargeOption(Rect rect, boolean isDark) {
        this.rect = rect;
        this.isDark = isDark;
    }

    public Rect getRect() {
        return rect;
    }

    public boolean isDark() {
        return isDark;
    }
}
