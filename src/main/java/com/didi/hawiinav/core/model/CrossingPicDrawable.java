package com.didi.hawiinav.core.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The enlarged-junction picture the engine hands the page, with the links of its two source images (the road in
 * front and the background), which the page uploads.
 */
public class CrossingPicDrawable extends BitmapDrawable {
    private final String frontPicUrl;
    private final String backPicUrl;

    public CrossingPicDrawable(Resources res, Bitmap bitmap, String frontPicUrl, String backPicUrl) {
        super(res, bitmap);
        this.frontPicUrl = frontPicUrl;
        this.backPicUrl = backPicUrl;
    }

    public String getFrontPicUrl() {
        return frontPicUrl;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }
}
