/* Stand-in for the map engine's enlarged-junction renderer (outside SDK, native library MapEngineJNI): each view keeps
 * the pictures handed to it (PNG or JPEG bytes, by endpoint), which of them are visible, its size and day/night style.
 * A frame fills the current render surface (see GLSurfaceView.currentSurface) with the style's background and draws
 * the visible pictures scaled to fit it, the last one added on top. */
package com.didi.hawaii.mapsdkv2.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.hawaii.mapsdkv2.view.GLSurfaceView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MapEngineJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, EnlargeState> VIEWS = new ConcurrentHashMap<>();
    private static final Set<Long> CONTEXTS = ConcurrentHashMap.newKeySet();

    private static final class EnlargeState {
        final String renderer;
        final float scale;
        int width;
        int height;
        int cornerType;
        float cornerRadius;
        int style = DELStyle.DELStyle_Day;
        boolean prepared;
        boolean needsDisplay = true;
        SwigEnlargeCallback callback;
        final Map<String, Bitmap> pictures = new LinkedHashMap<>();
        final Set<String> visible = new LinkedHashSet<>();

        EnlargeState(String renderer, float scale) {
            this.renderer = renderer;
            this.scale = scale;
        }
    }

    public static long EnlargeCreate_Wrap(String renderer, float scale) {
        long handle = NEXT.getAndIncrement();
        VIEWS.put(handle, new EnlargeState(renderer, scale));
        return handle;
    }

    public static long createJNIContext() {
        long context = NEXT.getAndIncrement();
        CONTEXTS.add(context);
        return context;
    }

    public static void destroyJNIContext(long context) {
        CONTEXTS.remove(context);
    }

    public static void DELSetSize(long handle, int width, int height) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            synchronized (state) {
                state.width = width;
                state.height = height;
                state.needsDisplay = true;
            }
        }
    }

    public static void DELSetContextPrepared(long handle) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            state.prepared = true;
        }
    }

    public static void DELSetCornerType(long handle, int cornerType) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            state.cornerType = cornerType;
        }
    }

    public static void DELSetCornerRadisus(long handle, float radius) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            state.cornerRadius = radius;
        }
    }

    public static void EnlargeSetCallback_Wrap(long handle, long jniContext, SwigEnlargeCallback callback) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            state.callback = callback;
        }
    }

    public static void DELDisableDestoryThreadCheck(long handle) {
    }

    public static void DELDestroy(long handle) {
        VIEWS.remove(handle);
    }

    public static boolean EnlargeCheckData_Wrap(byte[] data, int length) {
        if (data == null || length <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, length, options);
        return options.outWidth > 0 && options.outHeight > 0 && isPicture(data, length);
    }

    private static boolean isPicture(byte[] data, int length) {
        boolean png = length > 8 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        boolean jpeg = length > 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
        return png || jpeg;
    }

    public static boolean EnlargeAddData_Wrap(long handle, String endpoint, byte[] data, int length) {
        EnlargeState state = VIEWS.get(handle);
        if (state == null || endpoint == null || !EnlargeCheckData_Wrap(data, length)) {
            return false;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, length);
        if (picture == null) {
            return false;
        }
        synchronized (state) {
            state.pictures.remove(endpoint);
            state.pictures.put(endpoint, picture);
            state.needsDisplay = true;
        }
        return true;
    }

    public static void DELSetVisible(long handle, String endpoint, boolean visible) {
        EnlargeState state = VIEWS.get(handle);
        if (state == null) {
            return;
        }
        synchronized (state) {
            if (visible) {
                state.visible.add(endpoint);
            } else {
                state.visible.remove(endpoint);
            }
            state.needsDisplay = true;
        }
    }

    public static void DELRemoveData(long handle, String endpoint) {
        EnlargeState state = VIEWS.get(handle);
        if (state == null) {
            return;
        }
        synchronized (state) {
            state.pictures.remove(endpoint);
            state.visible.remove(endpoint);
            state.needsDisplay = true;
        }
    }

    public static void DELSetStyle(long handle, int style) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            synchronized (state) {
                state.style = style;
                state.needsDisplay = true;
            }
        }
    }

    public static void DELSetNeedsDisplay(long handle) {
        EnlargeState state = VIEWS.get(handle);
        if (state != null) {
            state.needsDisplay = true;
        }
    }

    /** Draws one frame on the current surface; true when a picture was drawn. */
    public static boolean EnlargeRenderFrameSeconds_Wrap(long handle) {
        EnlargeState state = VIEWS.get(handle);
        Bitmap surface = GLSurfaceView.currentSurface();
        if (state == null || surface == null || !state.prepared) {
            return false;
        }
        synchronized (state) {
            int width = Math.min(surface.getWidth(), state.width > 0 ? state.width : surface.getWidth());
            int height = Math.min(surface.getHeight(), state.height > 0 ? state.height : surface.getHeight());
            int[] frame = new int[width * height];
            java.util.Arrays.fill(frame, state.style == DELStyle.DELStyle_Night ? 0xFF000000 : 0xFFFFFFFF);
            boolean drawn = false;
            for (Map.Entry<String, Bitmap> entry : state.pictures.entrySet()) {
                if (state.visible.contains(entry.getKey())) {
                    drawScaled(entry.getValue(), frame, width, height);
                    drawn = true;
                }
            }
            surface.setPixels(frame, 0, width, 0, 0, width, height);
            state.needsDisplay = false;
            return drawn;
        }
    }

    private static void drawScaled(Bitmap picture, int[] frame, int width, int height) {
        int pw = picture.getWidth();
        int ph = picture.getHeight();
        if (pw <= 0 || ph <= 0) {
            return;
        }
        int[] pixels = new int[pw * ph];
        picture.getPixels(pixels, 0, pw, 0, 0, pw, ph);
        for (int y = 0; y < height; y++) {
            int sy = y * ph / height;
            for (int x = 0; x < width; x++) {
                int color = pixels[sy * pw + x * pw / width];
                if ((color >>> 24) != 0) {
                    frame[y * width + x] = color;
                }
            }
        }
    }
}
