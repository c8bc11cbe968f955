package com.didi.map.sdk.fullscreen;

import android.graphics.Rect;

/** Listeners of a full-screen page. */
public interface FullScreenListeners {

    /** Told the safe area's insets (left, top, right, bottom) of a screen with a display cutout. */
    interface FullScreenCallback {
        void onRectChanged(Rect rect);
    }
}
