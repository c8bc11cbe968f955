/*
 * Supplies the bitmap for one overlay rect of a bubble. It reads the rect's TrafficIconBitmapOpt
 * to get an asset path and loads the icon from the base class cache or from map assets. The icon
 * is then rescaled for screen density.
 */
package com.didi.map.base.bubble.outroute;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class TrafficIconBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String NAME = "OutRouteTrafficIconBitmapLoader";
    public static int ICON_WIDTH = 48;
    public static int ICON_HEIGHT = 48;

    public TrafficIconBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        if (index < 0) {
            return null;
        }

        Bubble.OverlayRect rect = bubble.getOverlayRect(index);
        if (rect == null) {
            return null;
        }

        TrafficIconBitmapOpt opt = (TrafficIconBitmapOpt)rect.resourcePaths;
        String file = opt.getIconPath();
        // The cache holds the unscaled asset keyed by path, so the scaling below runs again on
        // every call.
        Bitmap bmp = getCacheBitmap(file);
        if (bmp == null) {
            bmp = MapAssets.bitmap(context, file);
            if (bmp != null) {
                putCacheBitmap(file, bmp);
            }
        }
        if (bmp == null) {
            return null;
        }
        // The scale is density divided by 3: at density 3 a 48-pixel icon stays 48, and at density
        // 2 it becomes (int)(48 × 0.667) = 32. Height copies width, so the result is square
        // whatever the source aspect.
        float fScale = MapUtil.fDestiny / 3;
        int width = (int)(bmp.getWidth() * fScale);
        int height = width;
        bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
        return bmp;
    }

    @Override
    public String toString() {
        return NAME;
    }
}
