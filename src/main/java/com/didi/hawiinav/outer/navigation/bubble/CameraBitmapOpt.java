package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.BubbleConfig;

public class CameraBitmapOpt extends BaseBubbleBitmapOpt {

    private final int kind;
    private int level;
    private int[] size = new int[2];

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

    @Override
    public String getResourcePaths() {
        return super.toString() + "camera"
                + (BubbleConfig.NIGHT_ICON_ENABLED ? isNight() : "")
                + "|";
    }
}
