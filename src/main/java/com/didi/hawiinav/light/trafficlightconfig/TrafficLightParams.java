/*
 * Holds display parameters for a traffic light, such as size, radius, stroke, fill, location,
 * title and visibility flags. Callers chain setters on the nested Builder, and build() hands the
 * Builder to the constructor, which copies every field once. Getters expose most values, but
 * lightId and bubbleInfo have no getter and are read only through package access.
 */
package com.didi.hawiinav.light.trafficlightconfig;

import com.didi.map.outer.model.LatLng;

public class TrafficLightParams {

    /**
     * Fields have package access and are assigned only by the constructor within this class.
     */
    int mode;
    int width;
    int height;
    int radius;
    boolean visible;
    boolean showLabel;
    boolean animated;
    LatLng location;
    String title;
    boolean dashed;
    int strokeWidth;
    int fillColor;
    int strokeColor;
    int lightId;
    String bubbleInfo;

    /**
     * Copies each field from the builder, so later builder changes do not alter this object; the
     * LatLng is copied by reference, so the same location object is shared with the builder.
     */
    public TrafficLightParams(Builder builder) {
        this.mode = builder.mode;
        this.width = builder.width;
        this.height = builder.height;
        this.radius = builder.radius;
        this.visible = builder.visible;
        this.showLabel = builder.showLabel;
        this.animated = builder.animated;
        this.location = builder.location;
        this.title = builder.title;
        this.dashed = builder.dashed;
        this.strokeWidth = builder.strokeWidth;
        this.fillColor = builder.fillColor;
        this.strokeColor = builder.strokeColor;
        this.lightId = builder.lightId;
        this.bubbleInfo = builder.bubbleInfo;
    }

    public int mode() {
        return mode;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int radius() {
        return radius;
    }

    public boolean visible() {
        return visible;
    }

    public boolean showLabel() {
        return showLabel;
    }

    public boolean animated() {
        return animated;
    }

    public LatLng location() {
        return location;
    }

    public String title() {
        return title;
    }

    public boolean dashed() {
        return dashed;
    }

    public int strokeWidth() {
        return strokeWidth;
    }

    public int fillColor() {
        return fillColor;
    }

    public int strokeColor() {
        return strokeColor;
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining. Fields that are
     * never set keep Java defaults: new Builder().width(10).build() yields width 10, height 0,
     * visible false, and a null title and location.
     */
    public static class Builder {

        int mode;
        int width;
        int height;
        int radius;
        boolean visible;
        boolean showLabel;
        boolean animated;
        LatLng location;
        String title;
        boolean dashed;
        int strokeWidth;
        int fillColor;
        int strokeColor;
        int lightId;
        String bubbleInfo;

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder showLabel(boolean showLabel) {
            this.showLabel = showLabel;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder location(LatLng location) {
            this.location = location;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder dashed(boolean dashed) {
            this.dashed = dashed;
            return this;
        }

        public Builder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder fillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder lightId(int lightId) {
            this.lightId = lightId;
            return this;
        }

        public Builder bubbleInfo(String bubbleInfo) {
            this.bubbleInfo = bubbleInfo;
            return this;
        }

        /**
         * Creates a new object on every call, so one builder can produce several params that share
         * the values set so far.
         */
        public TrafficLightParams build() {
            return new TrafficLightParams(this);
        }
    }
}
