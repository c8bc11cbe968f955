/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core.overlay;

import com.didi.hawaii.mapsdkv2.core.GLAnchorBitmap;
import com.didi.hawaii.mapsdkv2.jni.MapVisibleChangeAnimateAttrs;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GLCollisionMarker {
    public static class Option {
        public float alpha;
        public boolean visible;
        public int zIndex;
        public boolean avoidAnnotation;
        public boolean clockwise;
        public boolean clickable;
        public boolean flat;
        public boolean geoAngle;
        public double longitude;
        public double latitude;
        public float rotateAngle;
        public float scaleX = 1f;
        public float scaleY = 1f;
        public float offsetX;
        public float offsetY;
        public boolean noDistanceScale;
        public int type;
        public int collisionType;
        public int groupId;
        public int priority;
        public boolean infoWindowCollied;
        public Section section;
        public MapVisibleChangeAnimateAttrs animateAttrs;
        public List<GLAnchorBitmap> anchorBitmaps = new ArrayList<>();

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setZIndex(int zIndex) {
            this.zIndex = zIndex;
        }

        public void setAvoidAnnotation(boolean avoidAnnotation) {
            this.avoidAnnotation = avoidAnnotation;
        }

        public void setClockwise(boolean clockwise) {
            this.clockwise = clockwise;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public void setFlat(boolean flat) {
            this.flat = flat;
        }

        public void setGeoAngle(boolean geoAngle) {
            this.geoAngle = geoAngle;
        }

        public void setPosition(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public void setRotateAngle(float rotateAngle) {
            this.rotateAngle = rotateAngle;
        }

        public void setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        public void setOffset(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public void setNoDistanceScale(boolean noDistanceScale) {
            this.noDistanceScale = noDistanceScale;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCollisionType(int collisionType) {
            this.collisionType = collisionType;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setInfoWindowCollied(boolean infoWindowCollied) {
            this.infoWindowCollied = infoWindowCollied;
        }

        public void setSection(Section section) {
            this.section = section;
        }

        public void setAnimateAttrs(MapVisibleChangeAnimateAttrs animateAttrs) {
            this.animateAttrs = animateAttrs;
        }

        public void setAnchorBitmaps(List<GLAnchorBitmap> anchorBitmaps) {
            this.anchorBitmaps = anchorBitmaps;
        }

        public static class Section {
            public List<LatLng> routePoints;
            public int[] startNums;
            public int[] endNums;
            public long routeId;
            public int sectionCount;
        }
    }
}
