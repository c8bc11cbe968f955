/* Stand-in for the map SDK renderer (outside SDK): a marker picture with its size (-1: the bitmap's own) and anchor. */
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;

public class AnchorBitmapDescriptor {
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final float anchorX;
    private final float anchorY;

    public AnchorBitmapDescriptor(Bitmap bitmap, int width, int height, float anchorX, float anchorY) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public Bitmap getBitmap(Context context) {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}
