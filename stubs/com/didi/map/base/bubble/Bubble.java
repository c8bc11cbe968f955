/* Stand-in for the map SDK's bubble overlay (outside SDK, drawn by the native engine): keeps the position, style
 * and candidate boxes (overlay rects) the code hands it, and which box the collision pass chose. */
package com.didi.map.base.bubble;

import android.graphics.Rect;

import com.didi.hawaii.mapsdkv2.common.CoordinateConverter;
import com.didi.map.outer.model.BaseMarkerOptions;
import com.didi.map.outer.model.GeoPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MercatorPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Bubble {
    private static final AtomicLong IDS = new AtomicLong(1);

    private final long id = IDS.getAndIncrement();
    private MercatorPoint position;
    private String tag;
    private String showInfo;
    private int zIndex;
    private int type;
    private int collisionType;
    private int priority;
    private float angle;
    private boolean geoAngle;
    private boolean visible = true;
    private final List<OverlayRect> overlayRects = new ArrayList<>();
    private int shownRectIndex = -1;

    public Bubble(GeoPosition position) {
        this.position = position == null ? null : position.point;
    }

    public Bubble(BaseMarkerOptions options) {
        LatLng p = options == null ? null : options.getPosition();
        this.position = p == null ? null : CoordinateConverter.convert(p);
    }

    public long getId() {
        return id;
    }

    public void position(MercatorPoint position) {
        this.position = position;
    }

    public void position(LatLng position) {
        this.position = position == null ? null : CoordinateConverter.convert(position);
    }

    public MercatorPoint getPosition() {
        return position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public int getCollisionType() {
        return collisionType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public void setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Sets the bubble's one box. */
    public void updateOverlayRect(OverlayRect rect) {
        overlayRects.clear();
        overlayRects.add(rect);
    }

    /** Sets the candidate boxes; the collision pass shows the bubble in the first one that is free. */
    public void updateOverlayRectList(List<OverlayRect> rects) {
        overlayRects.clear();
        overlayRects.addAll(rects);
    }

    public List<OverlayRect> getOverLayRects() {
        return overlayRects;
    }

    public OverlayRect getOverlayRect(int index) {
        return index >= 0 && index < overlayRects.size() ? overlayRects.get(index) : null;
    }

    /** The box at index, of the boxes made for the newer (v2) bubble style when there are any. */
    public OverlayRect getOverlayRectCompatibleV2(int index) {
        List<OverlayRect> v2 = new ArrayList<>();
        for (OverlayRect r : overlayRects) {
            if (r.isV2) {
                v2.add(r);
            }
        }
        List<OverlayRect> from = v2.isEmpty() ? overlayRects : v2;
        return index >= 0 && index < from.size() ? from.get(index) : null;
    }

    private AnimationSetting animationSetting;

    public void setAnimatiomSetting(int type, int duration, int interpolatorType) {
        AnimationSetting setting = new AnimationSetting();
        setting.needAnimation = true;
        setting.type = type;
        setting.duration = duration;
        setting.interpolatorType = interpolatorType;
        this.animationSetting = setting;
    }

    public AnimationSetting getAnimationSetting() {
        return animationSetting;
    }

    /** Index of the box the collision pass shows the bubble in, -1 when it is hidden. */
    public int getShownRectIndex() {
        return shownRectIndex;
    }

    void setShownRectIndex(int index) {
        this.shownRectIndex = index;
    }

    /** A box of the bubble: its size in pixels, where the bubble's point lies in it (anchor), and its picture. */
    public static class OverlayRect {
        public final long bubbleId;
        public float anchorX;
        public float anchorY;
        public int width;
        public int height;
        public BaseBubbleBitmapOpt resourcePaths;
        public boolean isV2;
        public Rect paddingCollision;

        public OverlayRect(long bubbleId) {
            this.bubbleId = bubbleId;
        }
    }
}
