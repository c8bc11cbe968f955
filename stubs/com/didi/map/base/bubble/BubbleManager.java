/* Stand-in for the map SDK's bubble manager (outside SDK, collision is done by the native engine): keeps the
 * bubbles and their bitmap loaders, and places them: in priority order each visible bubble is shown in the first of
 * its boxes that overlaps no box already shown (screen boxes from the Mercator position at the map's zoom). */
package com.didi.map.base.bubble;

import android.graphics.RectF;

import com.didi.map.outer.model.MercatorPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BubbleManager {
    private static final double RESOLUTION_ZOOM_0 = 156543.03392804097; // metres per pixel at zoom 0

    private final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    private final Map<String, BaseBubbleBitmapLoader> loaders = new HashMap<>();
    private final ZoomSource zoom;

    /** The zoom the map is drawn at. */
    public interface ZoomSource {
        float getZoom();
    }

    public BubbleManager(ZoomSource zoom) {
        this.zoom = zoom;
    }

    public static int getCollisionType(int bubbleType) {
        return 1 << Math.max(0, Math.min(bubbleType, 30));
    }

    public void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
        loaders.put(name, loader);
    }

    public void unregisterBitmapLoader(String name) {
        loaders.remove(name);
    }

    public BaseBubbleBitmapLoader getBitmapLoader(String name) {
        return loaders.get(name);
    }

    public void addBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    public void updateBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    public void removeBubble(long id) {
        bubbles.remove(id);
    }

    public Bubble getBubble(long id) {
        return bubbles.get(id);
    }

    public Collection<Bubble> getBubbles() {
        return bubbles.values();
    }

    public void handleBubbleCollision() {
        List<Bubble> order = new ArrayList<>(bubbles.values());
        order.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        double resolution = RESOLUTION_ZOOM_0 / Math.pow(2, zoom.getZoom());
        List<RectF> shown = new ArrayList<>();
        for (Bubble bubble : order) {
            bubble.setShownRectIndex(-1);
            MercatorPoint p = bubble.getPosition();
            if (!bubble.isVisible() || p == null) {
                continue;
            }
            float x = (float) (p.x / resolution);
            float y = (float) (-p.y / resolution);
            List<Bubble.OverlayRect> rects = bubble.getOverLayRects();
            for (int i = 0; i < rects.size(); i++) {
                Bubble.OverlayRect r = rects.get(i);
                RectF box = new RectF(x - r.anchorX * r.width, y - r.anchorY * r.height,
                        x + (1 - r.anchorX) * r.width, y + (1 - r.anchorY) * r.height);
                if (isFree(box, shown)) {
                    shown.add(box);
                    bubble.setShownRectIndex(i);
                    break;
                }
            }
        }
    }

    private static boolean isFree(RectF box, List<RectF> shown) {
        for (RectF other : shown) {
            if (RectF.intersects(box, other)) {
                return false;
            }
        }
        return true;
    }
}
