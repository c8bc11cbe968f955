/* Stand-in for the map SDK's bubble picture options (outside SDK): names the bitmap loader and the picture of a bubble box. */
package com.didi.map.base.bubble;

public class BaseBubbleBitmapOpt {
    private final String loaderName;
    private final long bubbleId;
    private boolean night;
    private boolean v2;

    public BaseBubbleBitmapOpt(String loaderName) {
        this(loaderName, 0);
    }

    public BaseBubbleBitmapOpt(String loaderName, long bubbleId) {
        this.loaderName = loaderName;
        this.bubbleId = bubbleId;
    }

    /** The picture file of the box at index; none by default. */
    public String getFileName(int index) {
        return null;
    }

    public String getResourcePaths() {
        return toString();
    }

    public String getLoaderName() {
        return loaderName;
    }

    public long getBubbleId() {
        return bubbleId;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    /** The bubble uses the v2 layout of boxes. */
    public boolean isV2() {
        return v2;
    }

    public void setV2(boolean v2) {
        this.v2 = v2;
    }

    @Override
    public String toString() {
        return loaderName + "|" + bubbleId + "|";
    }
}
