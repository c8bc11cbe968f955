package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

/**
 * 电子眼气泡的图片资源：level 为 1 时一张图，否则背景图与图标两张叠加
 */
public class CameraFileResource extends BaseBubbleBitmapOpt {

    private final int level;

    private final String[] fileNames;

    public CameraFileResource(long bubbleId, String loaderName, int level, String... fileNames) {
        super(loaderName, bubbleId);
        this.level = level;
        this.fileNames = fileNames;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String getFileName(int index) {
        return fileNames != null && index >= 0 && index < fileNames.length ? fileNames[index] : null;
    }

    @Override
    public String getResourcePaths() {
        StringBuilder sb = new StringBuilder(super.toString()).append("camera");
        if (fileNames != null) {
            for (String name : fileNames) {
                sb.append(name).append(',');
            }
        }
        return sb.append(isNight()).append('|').toString();
    }
}
