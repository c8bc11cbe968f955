/*
 * Describes one reason icon bubble. It holds the reason index and icon size, and maps a table
 * index to an asset path from a day or night table, depending on the night state inherited from
 * the base class. getResourcePaths combines the base description with the night flag and icon
 * size, so bubbles that differ in either produce different strings.
 */
package com.didi.hawaii.mapsdkv2.adapter.reasonicon;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class ReasonIconBubbleOpt extends BaseBubbleBitmapOpt {
    /**
     * This reason index gets its own size in the loader. It maps to the tenth path, the only entry
     * that differs between the day and night tables.
     */
    public final static int customIconIndex = 10;
    private static final String nightMapDir = "map/night";
    private static final String mapDirPrefix = "map/";
    private int reasonIndex;
    /**
     * The default of 40 is divided by BitmapUtil.fDensityXH in the constructor, so the stored
     * value is already adjusted unless setIconSize replaces it.
     */
    private float iconSize = 40;
    /**
     * Reason icon paths, indexed by reason index - 1.
     */
    private final String[] dayIconPaths    = {
            "map/reason_not_left_3x.png",
            "map/reason_not_right_3x.png",
            "map/reason_not_straight_3x.png",
            "map/reason_not_turnaround_3x.png",
            "map/reason_road_closure_3x.png",
            "map/reason_not_pass_3x.png",
            "map/reason_control_3x.png",
            "map/reason_narrow_road.png",
            "map/reason_jolt.png",
            "map/ic_driver_route_avoid_close.png",
    };
    private final String[] nightIconPaths  = {
            "map/reason_not_left_3x.png",
            "map/reason_not_right_3x.png",
            "map/reason_not_straight_3x.png",
            "map/reason_not_turnaround_3x.png",
            "map/reason_road_closure_3x.png",
            "map/reason_not_pass_3x.png",
            "map/reason_control_3x.png",
            "map/reason_narrow_road.png",
            "map/reason_jolt.png",
            "map/ic_driver_route_avoid_close_night.png",
    };

    public ReasonIconBubbleOpt(long contextId, String resourceDir) {
        super(resourceDir, contextId);
        iconSize /= BitmapUtil.fDensityXH;
    }

    @Override
    public String getFileName(int index) {
        // The index is zero-based and must lie from 0 to 9, since each table holds ten paths; the
        // loader passes the reason index minus one.
        return isNight() ? nightIconPaths[index] : dayIconPaths[index];
    }

    public void setReasonIndex(int reasonIndex) {
        this.reasonIndex = reasonIndex;
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }

    public int getReasonIndex() {
        return reasonIndex;
    }

    public float getIconSize() {
        return iconSize;
    }

    @Override
    public String getResourcePaths() {
        // Appends the literal reason_icon, the night flag and the icon size to the base string,
        // closing it with a pipe character.
        return super.toString() + "reason_icon" + isNight() + iconSize + "|";
    }
}
