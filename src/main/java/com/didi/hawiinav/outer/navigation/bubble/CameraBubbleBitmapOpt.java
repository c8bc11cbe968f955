/*
 * Carries the drawing options of a camera bubble bitmap as plain fields with getters and setters,
 * and turns some of them into the resource string that tells bitmaps apart. Callers fill the
 * fields through the setters before the string is read. getResourcePaths picks one of two formats
 * using the base class's V2 flag, and mixes in the base string and the night flag. Array fields
 * are stored and returned as the same reference, so later changes to the caller's array also show
 * up here.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class CameraBubbleBitmapOpt extends BaseBubbleBitmapOpt {
    private int level;
    private int style;
    private String path;
    private String key;
    private int[] offset;
    private int[] size;
    private int[] paddings;
    private String[] fileNames;
    private int type;
    private String label;
    private int count;
    private int index;
    private boolean reversed = false;
    private boolean hidden = false;
    /**
     * Starts at -1 rather than 0 and is part of the V2 resource string, so an unset slot puts "-1"
     * into it.
     */
    private int slot = -1;
    private boolean selected = false;
    private boolean animated = false;
    private boolean clickable = false;
    private String imageName;
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Public and initialised to an empty string; it takes no part in the resource string.
     */
    public String extra = "";

    /**
     * The base constructor receives the loader name first and the id second, the reverse of this
     * constructor's order.
     */
    public CameraBubbleBitmapOpt(long id, String loaderName) {
        super(loaderName, id);
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }


    public String[] getFileNames() {
        return fileNames;
    }

    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }

    public int[] getSize() {
        return size;
    }

    public void setSize(int[] size) {
        this.size = size;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int[] getOffset() {
        return offset;
    }

    public void setOffset(int[] offset) {
        this.offset = offset;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getResourcePaths() {
        // In V2 mode the string is built from key, slot, night, reversed and animated; otherwise
        // only path and night count, so two options that differ in any other field give the same
        // string. Example: key "k", slot -1 and all flags false give the base string followed by
        // "camerak-1falsefalsefalse|", and a null key appears as "null".
        if (isV2()) {
            return super.toString() + "camera" + key + slot + isNight() + reversed + animated + "|";
        }
        return super.toString() + "camera" + path + isNight() + "|";
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int[] getPaddings() {
        return paddings;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
