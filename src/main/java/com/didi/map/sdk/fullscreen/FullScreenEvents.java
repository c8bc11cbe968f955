package com.didi.map.sdk.fullscreen;

import android.graphics.Rect;

/** Events of a full-screen page. */
public interface FullScreenEvents {

    /** The safe area's insets of a screen with a display cutout, posted to the page's views. */
    class FullScreenRectEvent {
        private final Rect rect;

        public FullScreenRectEvent(Rect rect) {
            this.rect = rect;
        }

        public Rect getRect() {
            return rect;
        }
    }
}
