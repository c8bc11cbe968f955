/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;

public class AnchorBitmapFactory {
    public static GLAnchorBitmap create(MapHost.TextureManager textures, Bitmap bitmap, int width, int height, float anchorX, float anchorY) {
        return new GLAnchorBitmap(bitmap, width, height, anchorX, anchorY);
    }
}
