/*
 * Holds build parameters for an accident bubble: icon URL, background resource, text value, text
 * size and text color. The image URL and id are passed to the base class. getResourcePaths derives
 * a string from the base object's string form plus a fixed suffix.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

/**
 * 气泡图构建参数
 *
 */
public class AccidentBubbleOpt extends BaseBubbleBitmapOpt {

    private String iconUrl;

    private int backgroundRes;

    private int texts;

    private int textSize;

    private int textColor;

    /**
     * The base constructor takes the URL first and the id second.
     */
    public AccidentBubbleOpt(long id, String imgUrl) {
        super(imgUrl, id);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getTexts() {
        return texts;
    }

    public void setTexts(int texts) {
        this.texts = texts;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Returns super.toString() followed by "reason|". None of this class's own fields are
     * included.
     */
    @Override
    public String getResourcePaths() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("reason|");

        return sb.toString();
    }
}
