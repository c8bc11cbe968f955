/* Stand-in for the map SDK's asset loader (outside SDK): decodes a picture from the app's assets; when the asset is
 * missing (the SDK's pictures are not in this app) it gives a blank 48x48 placeholder. */
package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class MapAssets {
    public static Bitmap bitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            // not packaged: placeholder below
        }
        return Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    }
}
