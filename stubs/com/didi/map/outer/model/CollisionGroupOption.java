/* Stand-in for the map SDK renderer (outside SDK): an overlay option; keeps what the code sets. */
package com.didi.map.outer.model;

import android.graphics.Rect;

public class CollisionGroupOption {
    private Rect screenPadding;

    public Rect getScreenPadding() {
        return screenPadding;
    }

    public void setScreenPadding(Rect screenPadding) {
        this.screenPadding = screenPadding;
    }
}
