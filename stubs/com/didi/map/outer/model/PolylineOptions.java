/* Stand-in for the map SDK renderer (outside SDK): the options of a line to draw; keeps the points, style and
 * per-segment colours the code hands it. */
package com.didi.map.outer.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolylineOptions {
    /** The renderer's traffic palette: smooth, slow, jammed, no data, heavily jammed. */
    private static final int[] STATUS_COLORS = {
            Color.rgb(0x2C, 0xB5, 0x4A), Color.rgb(0xF7, 0xB5, 0x00), Color.rgb(0xE8, 0x3B, 0x3B),
            Color.rgb(0x4D, 0x7C, 0xFE), Color.rgb(0x9C, 0x1F, 0x1F)
    };

    private final List<LatLng> latLngList = new ArrayList<>();
    private final List<LatLng> trafficLatLngList = new ArrayList<>();
    private final Map<Integer, Integer> originIndexMap = new HashMap<>();
    private long routeId;
    private int color;
    private float width;
    private int zIndex;
    private boolean dashed;
    private boolean arrow;
    private boolean clickable;
    private boolean border;
    private int[] lineColors = new int[0];
    private int[] lineColorIndexes = new int[0];

    public PolylineOptions points(List<LatLng> points) {
        latLngList.clear();
        if (points != null) {
            latLngList.addAll(points);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions dashed(boolean dashed) {
        this.dashed = dashed;
        return this;
    }

    public PolylineOptions arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions border(boolean border) {
        this.border = border;
        return this;
    }

    public List<LatLng> getLatLngList() {
        return latLngList;
    }

    /** The points with the traffic points inserted between them. */
    public List<LatLng> getTrafficLatLngList() {
        return trafficLatLngList;
    }

    /** Index of each original point in the traffic point list. */
    public Map<Integer, Integer> getOriginIndexMap() {
        return originIndexMap;
    }

    public long getRouteId() {
        return routeId;
    }

    public int getColorForStatus(int status) {
        return status >= 0 && status < STATUS_COLORS.length ? STATUS_COLORS[status] : STATUS_COLORS[0];
    }

    /** Colours the line: from point lineColorIndexes[i] on, the line is drawn in colors[i]. */
    public void applyLineColors(int[] colors, int[] indexes) {
        this.lineColors = colors;
        this.lineColorIndexes = indexes;
    }

    public int[] getLineColors() {
        return lineColors;
    }

    public int[] getLineColorIndexes() {
        return lineColorIndexes;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isDashed() {
        return dashed;
    }
}
