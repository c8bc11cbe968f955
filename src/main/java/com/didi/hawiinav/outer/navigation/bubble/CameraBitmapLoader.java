/*
 * Loads camera bubble bitmaps from assets, described by the CameraFileResource on the bubble's
 * overlay rect. Level 1 draws one asset, scaled. Any other level loads two assets, combines them
 * and scales the result. Each raw piece and each combined image is cached, keyed by asset name or
 * by the two names joined.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.outer.BitmapScaler;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class CameraBitmapLoader extends BaseBubbleBitmapLoader {
    public final static String LOADER_NAME = "CameraBitmapLoader";

    public CameraBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int opt) {
        Bitmap bitmap;
        // Uses getOverlayRect, not the V2-compatible lookup that the other loaders use.
        Bubble.OverlayRect rect = bubble.getOverlayRect(opt);
        if (rect == null) {
            return null;
        }
        // resourcePaths must be a CameraFileResource; any other type throws ClassCastException
        // here.
        CameraFileResource cameraFileResource = (CameraFileResource) rect.resourcePaths;
        if (cameraFileResource.getLevel() == 1) {
            String assetName = cameraFileResource.getFileName(0);
            bitmap = getCacheBitmap(assetName);
            if (bitmap == null) {
                bitmap = MapAssets.bitmap(context, assetName);
                if (bitmap != null) {
                    // Scaling happens before caching, so the cache entry under assetName holds the
                    // scaled bitmap.
                    bitmap = BitmapScaler.scaleBitmap(bitmap);
                }

                putCacheBitmap(assetName, bitmap);
            }
        } else {
            String assetName0 = cameraFileResource.getFileName(0);
            String assetName1 = cameraFileResource.getFileName(1);

            Bitmap bitmap0 = getCacheBitmap(assetName0);
            if (bitmap0 == null) {
                bitmap0 = MapAssets.bitmap(context, assetName0);
                // Individual pieces are cached unscaled; scaling is applied only to the combined
                // image.
                putCacheBitmap(assetName0, bitmap0);
            }
            Bitmap bitmap1 = getCacheBitmap(assetName1);
            if (bitmap1 == null) {
                bitmap1 = MapAssets.bitmap(context, assetName1);
                putCacheBitmap(assetName1, bitmap1);
            }

            // The names are joined directly, e.g. "a.png" and "b.png" give the key "a.pngb.png".
            String cacheKey = assetName0 + assetName1;
            bitmap = getCacheBitmap(cacheKey);
            if (bitmap == null) {
                bitmap = BitmapUtil.combineBitmap(bitmap0, bitmap1);
                if (bitmap != null) {
                    bitmap = BitmapScaler.scaleBitmap(bitmap);
                }
                putCacheBitmap(cacheKey, bitmap);
            }
        }
        if (null == bitmap) {
            return null;
        }
        return bitmap;
    }

    @Override
    public String toString() {
        return "CameraBitmapLoader";
    }
}
