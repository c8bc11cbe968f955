/* Stand-in for the map SDK's bubble box factory (outside SDK): makes the boxes a bubble may be shown in from box
 * resources. The default layout gives a box left-above and one right-above the point; the v2 layout one per corner
 * for each resource given (left-top, right-top, left-bottom, right-bottom), marked v2. */
package com.didi.map.base.bubble;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BubbleOverlayFactory {
    public static final int LAYOUT_DEFAULT = 0;
    public static final int LAYOUT_V2 = 2;

    private static final float[][] CORNER_ANCHORS = {{1.0f, 1.0f}, {0.0f, 1.0f}, {1.0f, 0.0f}, {0.0f, 0.0f}};

    private static BubbleOverlayFactory instance;

    private final Context context;

    private BubbleOverlayFactory(Context context) {
        this.context = context;
    }

    public static synchronized BubbleOverlayFactory getInstance(Context context) {
        if (instance == null) {
            instance = new BubbleOverlayFactory(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public static class OverlayParams {
        public int width;
        public int height;
        public BaseBubbleBitmapOpt resourcePaths;
    }

    public OverlayResource createOverlayResource(OverlayParams params, boolean isNight) {
        if (params.resourcePaths != null) {
            params.resourcePaths.setNight(isNight);
        }
        return new OverlayResource(params.width, params.height, params.resourcePaths, isNight);
    }

    public List<Bubble.OverlayRect> createDefaultOverlayRects(long bubbleId, OverlayResource left, OverlayResource right) {
        List<Bubble.OverlayRect> rects = new ArrayList<>();
        addRect(rects, bubbleId, left, 1.0f, 1.0f, false);
        addRect(rects, bubbleId, right, 0.0f, 1.0f, false);
        return rects;
    }

    public List<Bubble.OverlayRect> createOverlayRects(long bubbleId, int layout, OverlayResource leftTop,
                                                       OverlayResource rightTop, OverlayResource leftBottom,
                                                       OverlayResource rightBottom) {
        if (layout != LAYOUT_V2) {
            return createDefaultOverlayRects(bubbleId, leftTop, rightTop);
        }
        OverlayResource[] corners = {leftTop, rightTop, leftBottom, rightBottom};
        List<Bubble.OverlayRect> rects = new ArrayList<>();
        for (int i = 0; i < corners.length; i++) {
            addRect(rects, bubbleId, corners[i], CORNER_ANCHORS[i][0], CORNER_ANCHORS[i][1], true);
        }
        return rects;
    }

    private static void addRect(List<Bubble.OverlayRect> rects, long bubbleId, OverlayResource resource, float anchorX,
                                float anchorY, boolean v2) {
        if (resource == null) {
            return;
        }
        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubbleId);
        rect.width = resource.width;
        rect.height = resource.height;
        rect.resourcePaths = resource.resourcePaths;
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.isV2 = v2;
        rects.add(rect);
    }
}
