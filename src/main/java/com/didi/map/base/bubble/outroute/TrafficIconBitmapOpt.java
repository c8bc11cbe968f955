/*
 * Describes one traffic icon bubble resource. It keeps the icon type, resolves it to a day or
 * night asset path under "map/", and builds a resource key from night mode and a density-based
 * scale.
 */
package com.didi.map.base.bubble.outroute;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class TrafficIconBitmapOpt extends BaseBubbleBitmapOpt {
    private final static String RESOURCE_DIR = "map/";
    private float iconScale = 40;
    private final int iconType;
    public TrafficIconBitmapOpt(long id,String style,int iconType){
        super(style,id);
        this.iconType = iconType;
        // Replaces the default 40 with 40 divided by BitmapUtil's density, so the resource key
        // differs from one screen density to another.
        iconScale = 40 / BitmapUtil.fDensityXH;
    }

    public int getIconType() {
        return iconType;
    }

    public String getIconPath() {
        String name = AvoidInterIconUtil.getIconFileName(iconType, isNight());
        return RESOURCE_DIR + name;
    }

    @Override
    public String getResourcePaths() {
        // The key joins the base toString, a fixed tag, the night flag and iconScale, so day and
        // night variants of one icon get separate keys.
        return super.toString() + "out_route_traffic_icon" + isNight() + iconScale + "|";
    }
}
