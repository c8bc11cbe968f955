/*
 * Loads and sizes the bitmap for a reason icon bubble. The constructor decodes the left-turn
 * reason asset and the avoid-close asset, passes each through BitmapUtil.adaptFromXXhResource,
 * caches them and records their sizes. loadBitmap then reads the bubble's ReasonIconBubbleOpt,
 * picks the path for its reason index, and fetches the bitmap from the cache or the assets. It
 * scales the bitmap to a recorded size: the avoid-close size for the custom index, and the
 * left-turn size for every other index.
 */
package com.didi.hawaii.mapsdkv2.adapter.reasonicon;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class UnreasonRouteIconBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String NAME = "UnreasonRouteIconBitmapLoader";

    /**
     * The defaults of 60 and 48 pixels hold only when the matching asset fails to load; otherwise
     * they are overwritten with the adapted bitmap's size.
     */
    public int iconWidth = 60;
    public int iconHeight = 60;
    public int customWidth = 48;
    public int customHeight = 48;

    UnreasonRouteIconBitmapLoader(Context context) {
        super(context);
        Bitmap bitmap = MapAssets.bitmap(context, "map/reason_not_left_3x.png");
        if(null != bitmap) {
            bitmap = BitmapUtil.adaptFromXXhResource(bitmap);
        }
        if(null != bitmap) {
            putCacheBitmap("map/reason_not_left_3x.png", bitmap);
            iconWidth = bitmap.getWidth();
            iconHeight = bitmap.getHeight();
        }

        cacheDefaultIcon();
    }

    private void cacheDefaultIcon() {
        Bitmap bitmap = MapAssets.bitmap(context, "map/ic_driver_route_avoid_close.png");
        if(null != bitmap) {
            bitmap = BitmapUtil.adaptFromXXhResource(bitmap);
        }
        if(null != bitmap) {
            putCacheBitmap("map/ic_driver_route_avoid_close.png", bitmap);
            customWidth = bitmap.getWidth();
            customHeight = bitmap.getHeight();
        }
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int icon_index) {
        Bubble.OverlayRect iconRect = bubble.getOverlayRect(icon_index);
        if (iconRect == null) {
            return null;
        }
        // The overlay rect's resourcePaths must be a ReasonIconBubbleOpt, or the cast throws
        // ClassCastException.
        ReasonIconBubbleOpt iconBubbleOpt = (ReasonIconBubbleOpt) iconRect.resourcePaths;
        int reasonIndex = iconBubbleOpt.getReasonIndex();
        // Reason indices start at 1
        if(reasonIndex < 1) {
            return null;
        }
        // Reason index 3 reads table entry 2, the not-straight icon; valid reason indices run from
        // 1 to 10.
        String name = iconBubbleOpt.getFileName(reasonIndex - 1);
        Bitmap bitmap = getCacheBitmap(name);
        if (bitmap == null) {
            // An asset first loaded here is cached as decoded, without the adaptation applied in
            // the constructor; the scaling below still fixes its final size.
            bitmap = MapAssets.bitmap(this.context, name);
            if (bitmap != null) {
                putCacheBitmap(name, bitmap);
            }
        }

        if(null == bitmap) {
            return null;
        }

        int bitmapWidth = iconWidth;
        int bitmapHeight = iconHeight;
        if(ReasonIconBubbleOpt.customIconIndex == reasonIndex) {
            bitmapWidth = customWidth;
            bitmapHeight = customHeight;
        }

        // The output size ignores the cached bitmap's size. For example, reason index 10 with a
        // custom size of 48 by 48 always yields a 48 by 48 bitmap.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);

        return bitmap;
    }
}
