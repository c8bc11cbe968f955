/* Stand-in for the map SDK's bubble box resource (outside SDK): the size and picture options of one box, day or night. */
package com.didi.map.base.bubble;

public class OverlayResource {
    public final int width;
    public final int height;
    public final BaseBubbleBitmapOpt resourcePaths;
    public final boolean night;

    public OverlayResource(int width, int height, BaseBubbleBitmapOpt resourcePaths, boolean night) {
        this.width = width;
        this.height = height;
        this.resourcePaths = resourcePaths;
        this.night = night;
    }
}
