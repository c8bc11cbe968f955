/*
 * Builds safety bubbles for the map and later draws their images on demand. createBubble sizes,
 * positions and prioritises a Bubble, then attaches overlay rects whose resourcePaths are
 * CameraBitmapOpt objects listing a background file followed by the bubble's own image. loadBitmap
 * reads that opt back, loads each file from assets through the loader cache and combines them into
 * one scaled bitmap. Sizes and insets are static and shared by every loader, and they are measured
 * only on the first createBubble call. BubbleStyleConfig.useNewStyle selects both the background
 * table and whether the overlay factory or two hand-built rects are used.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.outer.BitmapScaler;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.BubbleOverlayFactory;
import com.didi.map.base.bubble.BubbleStyleConfig;
import com.didi.map.base.bubble.OverlayResource;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.BaseMarkerOptions;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.SafetyBubbleData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SafetyBubbleBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String LOADER_NAME = "SpaceTimeSafetyBitmapLoader";
    // set once the bubble size has been measured
    private static boolean sizeReady;
    private static final String NAVI_DIR = "navi/";
    /**
     * Background width and height after division by screen density; {0, 0} until the first
     * createBubble call measures them.
     */
    private static int[] imageSize = new int[]{0, 0};
    /**
     * Overwritten with 25 dp in pixels on first measurement; nothing in this class reads it
     * afterwards.
     */
    public static int bubbleSize = 40;
    /**
     * Collision padding for the old-style rects; replaced by 12 dp in pixels only if the bubble
     * image measures a positive width.
     */
    private static int bubbleInset = 36;

    /**
     * Anchor pairs indexed by level; createBubble builds only levels 0 and 2, anchored at (1, 1)
     * and (0, 1).
     */
    private static final float[][] ANCHORS = {{1.0f, 1.0f}, {1.0f, 0.0f}, {0.0f, 1.0f}, {0.0f, 0.0f}};

    /**
     * Per-level values handed to CameraBitmapOpt.setSize: levels 2 and 3 use 36 horizontally,
     * levels 0 and 1 use 0.
     */
    private static int[][] OFFSETS = new int[][]{{0, 0}, {0, 0}, {36, 0}, {36, 0}};

    /**
     * Indexed as [night ? 1 : 0][level][file]; the day and night rows hold the same files, and
     * this table is used when the new style is off.
     */
    private static final String[][][] BG_PATHS = new String[][][]{
                    /*day*/{{NAVI_DIR + "safety_space_time_bg_lt_3.png"}, {NAVI_DIR + "safety_space_time_bg_lb_3.png"}, {NAVI_DIR + "safety_space_time_bg_rt_3.png"}, {NAVI_DIR + "safety_space_time_bg_rb_3.png"}},
                    /*night*/{{NAVI_DIR + "safety_space_time_bg_lt_3.png"}, {NAVI_DIR + "safety_space_time_bg_lb_3.png"}, {NAVI_DIR + "safety_space_time_bg_rt_3.png"}, {NAVI_DIR + "safety_space_time_bg_rb_3.png"}},
    };

    /**
     * Used when the new style is on, despite the name: one file per level, the same for every
     * level, with separate day and night files.
     */
    private static final String[][][] NIGHT_BG_PATHS = new String[][][]{
                    /*day*/{{NAVI_DIR + "safety_space_time_bg_day.png"}, {NAVI_DIR + "safety_space_time_bg_day.png"}, {NAVI_DIR + "safety_space_time_bg_day.png"}, {NAVI_DIR + "safety_space_time_bg_day.png"}},
                    /*night*/{{NAVI_DIR + "safety_space_time_bg_night.png"}, {NAVI_DIR + "safety_space_time_bg_night.png"}, {NAVI_DIR + "safety_space_time_bg_night.png"}, {NAVI_DIR + "safety_space_time_bg_night.png"}},
    };

    public SafetyBubbleBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int level) {
        Bitmap bitmap1;
        // A null rect means there is nothing to draw at this level. The cast assumes the rect was
        // built with a CameraBitmapOpt, as buildOverlayRect does; any other type throws
        // ClassCastException.
        Bubble.OverlayRect overlayRect = bubble.getOverlayRectCompatibleV2(level);
        if (overlayRect == null) {
            return null;
        }
        CameraBitmapOpt cameraBitmapOpt = (CameraBitmapOpt) overlayRect.resourcePaths;
        // Kind 1 draws a single file, scaled before caching, so the cache holds the scaled copy
        // under the plain path.
        if (cameraBitmapOpt.getKind() == 1) {
            String path = cameraBitmapOpt.getFileName(0);
            bitmap1 = getCacheBitmap(path);
            if (bitmap1 == null) {
                bitmap1 = MapAssets.bitmap(context, path);
                // scale bitmap
                if (bitmap1 != null) {
                    bitmap1 = BitmapScaler.scale(bitmap1);
                }
                putCacheBitmap(path, bitmap1);
            }
        } else {
            // File 0 is the background and file 1 the bubble image, in the order buildOverlayRect
            // adds them; each is cached unscaled under its own path.
            String path1 = cameraBitmapOpt.getFileName(0);
            String path2 = cameraBitmapOpt.getFileName(1);
            Bitmap bitmap2 = getCacheBitmap(path1);
            if (bitmap2 == null) {
                bitmap2 = MapAssets.bitmap(context, path1);
                putCacheBitmap(path1, bitmap2);
            }
            bitmap1 = getCacheBitmap(path2);
            if (bitmap1 == null) {
                bitmap1 = MapAssets.bitmap(context, path2);
                putCacheBitmap(path2, bitmap1);
            }

            // The combined bitmap is cached under both paths joined, so "navi/a.png" and
            // "navi/b.png" give "navi/a.pngnavi/b.png"; it is combined and scaled only once.
            path1 = path1 + path2;
            Bitmap bitmap = getCacheBitmap(path1);
            if (bitmap == null) {
                // The placement passed to combineBitmap is fixed at 15, 15 for V2 rects. Otherwise
                // it comes from the opt's size when that holds at least two values (set from
                // OFFSETS in buildOverlayRect), and the library default is used when it does not.
                if (overlayRect.isV2) {
                    bitmap = BitmapUtil.combineBitmap(bitmap2, bitmap1, 15, 15);
                } else if (cameraBitmapOpt.getSize() != null && cameraBitmapOpt.getSize().length >= 2) {
                    bitmap = BitmapUtil.combineBitmap(bitmap2, bitmap1, cameraBitmapOpt.getSize()[0], cameraBitmapOpt.getSize()[1]);
                } else {
                    bitmap = BitmapUtil.combineBitmap(bitmap2, bitmap1);
                }
                // scale bitmap
                if (bitmap != null) {
                    bitmap = BitmapScaler.scale(bitmap);
                }
                putCacheBitmap(path1, bitmap);
            }
            bitmap1 = bitmap;
        }
        return bitmap1;
    }

    /**
     * create space time safety bubble
     *
     * @param nearest 0 gives the bubble the higher priority
     * @param isNight night mode
     */
    public static Bubble createBubble(BaseBubbleBitmapLoader bitmapLoader, SafetyBubbleData navBubble, int nearest, boolean isNight, boolean v2) {
        return createBubble(bitmapLoader, navBubble, nearest, null, isNight, v2);
    }

    /**
     * create space time safety bubble
     *
     * @param nearest 0 gives the bubble the higher priority
     * @param target  bubble to update, or null to create a new one
     * @param isNight night mode
     */
    public static Bubble createBubble(BaseBubbleBitmapLoader bitmapLoader, SafetyBubbleData navBubble, int nearest, Bubble target, boolean isNight, boolean v2) {
        LatLng latLng = new LatLng(navBubble.location.latitude, navBubble.location.longitude);
        if (target == null) {
            target = new Bubble(new BaseMarkerOptions(latLng));
        }
        String bgImage = NAVI_DIR + navBubble.imageName;
        // Values up to ANCHORS.length (4) pass this check; only direction 1 changes the rect order
        // below.
        if (navBubble.direction > ANCHORS.length) {
            return null;
        }
        // Runs only until sizeReady is set. The first background of the current style is measured
        // and divided by density with truncation, so a 120 by 61 pixel image at density 3 gives 40
        // by 20. Later changes to useNewStyle do not trigger a new measurement.
        if (!sizeReady) {
            String[][][] array = BubbleStyleConfig.useNewStyle ? NIGHT_BG_PATHS : BG_PATHS;
            String fileName = array[0][0][0];
            imageSize = bitmapLoader.getBitmapWH(fileName);
            log(" fileName getWidth: " + fileName + " w:" + imageSize[0] + " h:" + imageSize[1]);

            imageSize[0] = (int) (imageSize[0] / BitmapScaler.getDensity());
            imageSize[1] = (int) (imageSize[1] / BitmapScaler.getDensity());

            bubbleSize = (int) bitmapLoader.getDip2Px(25);
            // Only the bubble image's width is checked; if it is not positive, the inset keeps its
            // earlier value.
            int bgInsert = (int) (bitmapLoader.getBitmapWH(bgImage)[0] / BitmapScaler.getDensity());
            if (bgInsert > 0) {
                bubbleInset = (int) bitmapLoader.getDip2Px(12);
            }
            sizeReady = true;
        }

        int bubbleW = imageSize[0];
        int bubbleH = imageSize[1];
        log("bubbleW:" + bubbleW + " bubbleH:" + bubbleH);
        target.position(latLng);
        target.setzIndex(20);
        // The night flag is appended, so "abc" becomes "abcfalse" by day and "abctrue" by night.
        target.setShowInfo(navBubble.showInfo + isNight);

        target.setType(4);
        target.setCollisionType(BubbleManager.getCollisionType(4));
        // A nearest value of 0 gives 603; any other value gives 602.
        int priority = nearest == 0 ? 603 : 602;
        target.setPriority(priority);


        if (BubbleStyleConfig.useNewStyle) {
            // Only a level 0 rect is built here. Its size and opt feed the factory, which receives
            // the same resource twice and uses the LAYOUT_V2 layout when v2 is set.
            Bubble.OverlayRect result = buildOverlayRect(target, bubbleW, bubbleH, 0, bgImage, nearest, isNight);

            BubbleOverlayFactory.OverlayParams overlayParams = new BubbleOverlayFactory.OverlayParams();

            overlayParams.width = result.width;
            overlayParams.height = result.height;
            overlayParams.resourcePaths = result.resourcePaths;

            BubbleOverlayFactory bubbleDataSource = BubbleOverlayFactory.getInstance(HWContextProvider.getContext());
            OverlayResource resource = bubbleDataSource.createOverlayResource(overlayParams, isNight);
            List<Bubble.OverlayRect> rects = v2 ? bubbleDataSource.createOverlayRects(target.getId(), BubbleOverlayFactory.LAYOUT_V2, resource, resource, null, null) : bubbleDataSource.createDefaultOverlayRects(target.getId(), resource, resource);

            target.updateOverlayRectList(rects);
        } else {
            // Two rects at levels 0 and 2 pad collision on opposite sides: the level 0 rect on the
            // right and the level 2 rect on the left. Both add half the inset at the bottom, so an
            // inset of 36 gives 18.
            Bubble.OverlayRect l = buildOverlayRect(target, bubbleW, bubbleH, 0, bgImage, nearest, isNight);
            l.paddingCollision = new Rect(0, 0, bubbleInset, bubbleInset / 2);
            Bubble.OverlayRect r = buildOverlayRect(target, bubbleW, bubbleH, 2, bgImage, nearest, isNight);
            r.paddingCollision = new Rect(bubbleInset, 0, 0, bubbleInset / 2);

            List<Bubble.OverlayRect> rects = new ArrayList<>();
            // Direction 1 lists the level 0 rect first; every other direction lists the level 2
            // rect first.
            if (navBubble.direction == 1) {
                rects.add(l);
                rects.add(r);
            } else {
                rects.add(r);
                rects.add(l);
            }
            target.updateOverlayRectList(rects);
        }


        target.setAnimatiomSetting(1, 300, 0);
        return target;
    }

    private static Bubble.OverlayRect buildOverlayRect(Bubble target, int width, int height, int level, String bgImage, int nearest, boolean isNight) {
        // Level indexes ANCHORS, OFFSETS and the background table, so it must lie between 0 and 3.
        // The bubble image is appended after the background, so loadBitmap's two-file branch finds
        // it at index 1.
        String[][][] array = BubbleStyleConfig.useNewStyle ? NIGHT_BG_PATHS : BG_PATHS;
        String[] bgImages = array[isNight ? 1 : 0][level];
        CameraBitmapOpt cameraBitmapOpt = new CameraBitmapOpt(target.getId(), LOADER_NAME, 2);
        cameraBitmapOpt.setLevel(level);
        cameraBitmapOpt.setNight(isNight);

        ArrayList<String> stringArray = new ArrayList<String>(Arrays.asList(bgImages));
        stringArray.add(bgImage);
        cameraBitmapOpt.setFileNams(stringArray);
        cameraBitmapOpt.setSize(OFFSETS[level][0], OFFSETS[level][1]);

        float anchorX = ANCHORS[level][0];
        float anchorY = ANCHORS[level][1];
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(target.getId());
        overlayRect.anchorX = anchorX;
        overlayRect.anchorY = anchorY;
        overlayRect.width = width;
        overlayRect.height = height;
        overlayRect.resourcePaths = cameraBitmapOpt;
        return overlayRect;
    }

    private static void log(String msg) {
        HWLog.debug("safetyBitmap", msg);
    }
}
