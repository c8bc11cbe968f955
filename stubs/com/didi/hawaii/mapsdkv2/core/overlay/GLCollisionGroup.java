/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core.overlay;

import android.graphics.Rect;

public class GLCollisionGroup {
    public static class Option {
        public Rect screenPadding;

        public void setScreenPadding(Rect screenPadding) {
            this.screenPadding = screenPadding;
        }
    }
}
