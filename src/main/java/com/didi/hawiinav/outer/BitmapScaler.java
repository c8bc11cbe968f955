package com.didi.hawiinav.outer;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.didi.navi.outer.navigation.NaviLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * 定位点到导航轨迹点的转换；气泡图（按 3x 切图）按屏幕密度缩放
 */
public class BitmapScaler {

    // 切图按 3x（480dpi）出图
    private static final float ASSET_DENSITY = 3.0f;

    /**
     * 屏幕密度
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 3x 切图缩放到本屏幕的大小
     */
    public static Bitmap scale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float ratio = getDensity() / ASSET_DENSITY;
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        return scale(bitmap);
    }

    public static NaviLocation toNaviLocation(DIDILocation location) {
        NaviLocation out = new NaviLocation();
        out.latitude = location.getLatitude();
        out.longitude = location.getLongitude();
        out.accuracy = location.getAccuracy();
        out.speed = location.getSpeed();
        out.bearing = location.getBearing();
        out.time = location.getTime();
        out.provider = location.getProvider();
        return out;
    }
}
