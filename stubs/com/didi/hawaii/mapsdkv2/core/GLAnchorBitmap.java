/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;

public class GLAnchorBitmap {
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final float anchorX;
    public final float anchorY;

    public GLAnchorBitmap(Bitmap bitmap, int width, int height, float anchorX, float anchorY) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
