/*
 * Holds the display options for an accident bubble drawn on the map. It defines asset paths for
 * day and night nine-patch backgrounds at four anchor positions, plus a text size, a warning
 * color, a background color, a title, a subtitle and an optional array of resource names. Both
 * constructors pass their arguments straight to BaseBubbleBitmapOpt, and most members are plain
 * getters and setters.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.graphics.Color;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

/**
 * bubble bitmap opt
 */
public class AccidentBubbleBitmapOpt extends BaseBubbleBitmapOpt {
    public static final String rightBubblePath = "map/accident_bubble_right_3x.9.png";
    public static final String rightBottomBubblePath = "map/accident_bubble_right_bottom_3x.9.png";
    public static final String leftBubblePath = "map/accident_bubble_left_3x.9.png";
    public static final String leftBottomBubblePath = "map/accident_bubble_left_bottom_3x.9.png";

    public static final String nightRightBubblePath = "map/new_accident_bubble_night_right_3x.9.png";
    public static final String nightRightBottomBubblePath = "map/new_accident_bubble_night_right_bottom_3x.9.png";
    public static final String nightLeftBubblePath = "map/new_accident_bubble_night_left_3x.9.png";
    public static final String nightLeftBottomBubblePath = "map/new_accident_bubble_night_left_bottom_3x.9.png";
    /**
     * Stays null until setResourceNames is called, and the getter returns this same array rather
     * than a copy.
     */
    private String[] resourceNames;
    /**
     * Fixed at 18 for every instance, because no setter exists.
     */
    private int textSize = 18;
    /**
     * Both colors are parsed from hex strings once per instance, and only the warning color can be
     * replaced later.
     */
    private int warningColor = Color.parseColor("#F2514B");
    private int backgroundColor = Color.parseColor("#D5DDE2");
    /**
     * Title and subtitle start as empty strings, but their setters store whatever is passed,
     * including null.
     */
    private String title = "";
    private String subtitle = "";

    public AccidentBubbleBitmapOpt(String s) {
        super(s);
    }

    public AccidentBubbleBitmapOpt(String s, long ms) {
        super(s, ms);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getResourcePaths() {
        // Despite the method name, no path is built here: the result joins the base class's
        // toString(), this object's hashCode() and a trailing "|".
        return super.toString() + this.hashCode() + "|";
    }

    public String[] getResourceNames() {
        return resourceNames;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWarningColor() {
        return warningColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setResourceNames(String[] resourceNames) {
        this.resourceNames = resourceNames;
    }

    public void setWarningColor(int warningColor) {
        this.warningColor = warningColor;
    }

    /**
     * Groups two more asset paths, for the day and night multi-bubble backgrounds.
     */
    public static class MultiBubbleImages {
        public static final String nightBubblePath = "dynamic/multi_bubble_night_3x.9.png";
        public static final String dayBubblePath = "dynamic/multi_bubble_day_3x.9.png";
    }
}
