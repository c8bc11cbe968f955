package com.didi.hawaii.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.LruCache;
import android.view.View;

import com.didi.hawaii.basic.DataHolder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Bitmaps of the map SDK: the pictures are drawn for xxhdpi (density 3) and scaled to the device; views drawn to
 * bitmaps; asset and nine-patch pictures; pictures loaded from urls into a memory cache. */
public class BitmapUtil {
    /** The device density relative to xxhdpi. */
    public static float fDensityXH = Resources.getSystem().getDisplayMetrics().density / 3.0f;

    private static final LruCache<String, Bitmap> URL_CACHE = new LruCache<>(32);
    private static final Set<String> DOWNLOADING = Collections.synchronizedSet(new HashSet<>());

    /** Scales a picture drawn for xxhdpi to the device density. */
    public static Bitmap adaptFromXXhResource(Bitmap bitmap) {
        if (bitmap == null || fDensityXH == 1.0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * fDensityXH));
        int height = Math.max(1, Math.round(bitmap.getHeight() * fDensityXH));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Draws a view, measured at its wanted size, into a bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The foreground drawn centred on the background. */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null || foreground == null) {
            return background == null ? foreground : background;
        }
        return combineBitmap(background, foreground,
                (background.getWidth() - foreground.getWidth()) / 2, (background.getHeight() - foreground.getHeight()) / 2);
    }

    /** The foreground drawn on the background with its top-left corner at (left, top). */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground, int left, int top) {
        if (background == null || foreground == null) {
            return background == null ? foreground : background;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(foreground, left, top, null);
        return result;
    }

    /** A picture of the app's assets, null when there is none. */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** A stretchable drawable of an asset picture (its own nine-patch, else stretched in the middle). */
    public static Drawable getNinePatchDrawable(Context context, String path) {
        Bitmap bitmap = getBitmapFromAsset(context, path);
        if (bitmap == null) {
            return null;
        }
        return getNinePathDrawableFromBitmap(context, bitmap);
    }

    /** A nine-patch drawable of a picture: its own chunk, else one stretching the middle row and column. */
    public static NinePatchDrawable getNinePathDrawableFromBitmap(Context context, Bitmap bitmap) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            chunk = middleStretchChunk(bitmap.getWidth(), bitmap.getHeight());
        }
        return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
    }

    private static byte[] middleStretchChunk(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * 4 + 4).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 1);
        buffer.putInt(0).putInt(0);
        buffer.putInt(0).putInt(0).putInt(0).putInt(0);
        buffer.putInt(0);
        buffer.putInt(width / 2).putInt(width / 2 + 1);
        buffer.putInt(height / 2).putInt(height / 2 + 1);
        buffer.putInt(1);
        return buffer.array();
    }

    public static Bitmap loadBitmapFromCache(String url) {
        return url == null ? null : URL_CACHE.get(url);
    }

    public static boolean isDownloadingBitmap(String url) {
        return url != null && DOWNLOADING.contains(url);
    }

    /** The cached picture of the url; when there is none it is downloaded (the callback gets the bytes). */
    public static Bitmap loadBitmapFromUrl(String url, AsyncNetUtils.Callback callback) {
        return loadBitmapFromUrl(url, callback, 0, null);
    }

    /** As {@link #loadBitmapFromUrl(String, AsyncNetUtils.Callback)}, with a timeout; the call goes in the holder. */
    public static Bitmap loadBitmapFromUrl(String url, AsyncNetUtils.Callback callback, int timeoutMs, DataHolder<Object> holder) {
        Bitmap cached = loadBitmapFromCache(url);
        if (cached != null || url == null || !DOWNLOADING.add(url)) {
            return cached;
        }
        Object call = AsyncNetUtils.doGet(url, timeoutMs, new AsyncNetUtils.Callback() {
            @Override
            public void onSuccess(byte[] data) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    URL_CACHE.put(url, bitmap);
                }
                DOWNLOADING.remove(url);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, Exception e) {
                DOWNLOADING.remove(url);
                if (callback != null) {
                    callback.onFailed(code, e);
                }
            }
        });
        if (holder != null) {
            holder.setVal(call);
        }
        return null;
    }
}
