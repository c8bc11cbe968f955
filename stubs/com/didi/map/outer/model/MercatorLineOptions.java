/* Stand-in for the map SDK renderer (outside SDK): a line in Mercator coordinates: points, colours, widths, link level. */
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class MercatorLineOptions {
    List<MercatorPoint> points = new ArrayList<>();
    int color;
    int borderColor;
    float width;
    float borderWidth;
    int linkLevel;

    public void setPoints(List<MercatorPoint> points) {
        this.points = new ArrayList<>(points);
    }

    public void setColors(int color, int borderColor) {
        this.color = color;
        this.borderColor = borderColor;
    }

    public void setWidths(float width, float borderWidth) {
        this.width = width;
        this.borderWidth = borderWidth;
    }

    public void setLinkLevel(int linkLevel) {
        this.linkLevel = linkLevel;
    }

    @Override
    public String toString() {
        return "MercatorLineOptions{points=" + points.size() + ", level=" + linkLevel + "}";
    }
}
