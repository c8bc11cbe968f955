/*
 * Describes a camera bubble resource: a kind fixed at construction, a mutable level, a
 * width-height pair and an ordered list of asset file names read by index.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.BubbleConfig;

import java.util.ArrayList;
import java.util.List;

public class CameraBitmapOpt extends BaseBubbleBitmapOpt {

    private final int kind;
    private int level;
    /**
     * Holds width at index 0 and height at index 1; getSize returns this same array, so a caller's
     * writes change this object.
     */
    private int[] size = new int[2];
    private List<String> fileNames = new ArrayList<>();

    public CameraBitmapOpt(long priority, String assetName, int kind) {
        super(assetName, priority);
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSize(int width, int height) {
        size[0] = width;
        size[1] = height;
    }

    public int[] getSize() {
        return size;
    }

    public void setFileNams(List<String> fileNames) {
        // A null list is replaced with an empty one so getFileName can always call size(); a
        // non-null list is kept as given.
        this.fileNames = fileNames == null ? new ArrayList<String>() : fileNames;
    }

    @Override
    public String getFileName(int index) {
        // An index out of range gives null, e.g. index 2 with two names.
        return index >= 0 && index < fileNames.size() ? fileNames.get(index) : null;
    }

    @Override
    public String getResourcePaths() {
        // Appends "camera", then the isNight() value when night icons are enabled, then a "|"
        // separator to super.toString().
        return super.toString() + "camera"
                + (BubbleConfig.NIGHT_ICON_ENABLED ? isNight() : "")
                + "|";
    }
}
