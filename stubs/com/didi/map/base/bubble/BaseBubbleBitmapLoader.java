/* Stand-in for the map SDK's bubble bitmap loader base (outside SDK): a bitmap cache; subclasses draw a bubble box. */
package com.didi.map.base.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBubbleBitmapLoader {
    protected final Context context;
    private final Map<String, Bitmap> cache = new HashMap<>();
    private final Map<String, Drawable> drawableCache = new HashMap<>();

    public BaseBubbleBitmapLoader(Context context) {
        this.context = context;
    }

    public abstract Bitmap loadBitmap(Bubble bubble, int index);

    public void putCacheBitmap(String name, Bitmap bitmap) {
        if (bitmap != null) {
            cache.put(name, bitmap);
        }
    }

    /** Width and height of a picture of the map assets, {0, 0} when there is none. */
    public int[] getBitmapWH(String name) {
        Bitmap bitmap = getCacheBitmap(name);
        if (bitmap == null) {
            bitmap = com.didi.map.common.MapAssets.bitmap(context, name);
            putCacheBitmap(name, bitmap);
        }
        return bitmap == null ? new int[] {0, 0} : new int[] {bitmap.getWidth(), bitmap.getHeight()};
    }

    public float getDip2Px(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public Bitmap getCacheBitmap(String name) {
        return cache.get(name);
    }

    public Drawable getCacheDrawable(String name) {
        return drawableCache.get(name);
    }

    public void putCacheDrawable(String name, Drawable drawable) {
        if (drawable != null) {
            drawableCache.put(name, drawable);
        }
    }
}
