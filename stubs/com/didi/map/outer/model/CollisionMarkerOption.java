/* Stand-in for the map SDK renderer (outside SDK): an overlay option; keeps what the code sets. */
package com.didi.map.outer.model;

import android.graphics.PointF;
import java.util.List;

public class CollisionMarkerOption {
    private float alpha;
    private boolean visible;
    private float zIndex;
    private boolean avoidAnnocation;
    private boolean clockwise;
    private boolean clickable;
    private boolean flat;
    private boolean threeD;
    private boolean geoAngle;
    private LatLng position;
    private float rotateAngle;
    private PointF scaleXY;
    private PointF offset;
    private boolean noDistanceScale;
    private int type;
    private int collisionType;
    private int groupId;
    private int priority;
    private boolean infoWindowCollied;
    private List<AnchorBitmapDescriptor> allAnchorBitmap = new java.util.ArrayList<>();
    private Section section;
    private com.didi.map.base.bubble.AnimationSetting animationSetting;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isAvoidAnnocation() {
        return avoidAnnocation;
    }

    public void setAvoidAnnocation(boolean avoidAnnocation) {
        this.avoidAnnocation = avoidAnnocation;
    }

    public boolean isClockwise() {
        return clockwise;
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean is3D() {
        return threeD;
    }

    public void set3D(boolean threeD) {
        this.threeD = threeD;
    }

    public boolean isGeoAngle() {
        return geoAngle;
    }

    public void setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public PointF getScaleXY() {
        return scaleXY;
    }

    public void setScaleXY(PointF scaleXY) {
        this.scaleXY = scaleXY;
    }

    public PointF getOffset() {
        return offset;
    }

    public void setOffset(PointF offset) {
        this.offset = offset;
    }

    public boolean isNoDistanceScale() {
        return noDistanceScale;
    }

    public void setNoDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCollisionType() {
        return collisionType;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isInfoWindowCollied() {
        return infoWindowCollied;
    }

    public void setInfoWindowCollied(boolean infoWindowCollied) {
        this.infoWindowCollied = infoWindowCollied;
    }

    public List<AnchorBitmapDescriptor> getAllAnchorBitmap() {
        return allAnchorBitmap;
    }

    public void setAllAnchorBitmap(List<AnchorBitmapDescriptor> allAnchorBitmap) {
        this.allAnchorBitmap = allAnchorBitmap;
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public com.didi.map.base.bubble.AnimationSetting getAnimationSetting() {
        return animationSetting;
    }

    public void setAnimationSetting(com.didi.map.base.bubble.AnimationSetting animationSetting) {
        this.animationSetting = animationSetting;
    }

    /** Route sections the marker is placed along: route points and the start/end point indexes of each section. */
    public static class Section {
        public List<LatLng> routePoints;
        public int[] startNums;
        public int[] endNums;
        public long routeID;
    }
}
