/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import android.graphics.Bitmap;

/** The lanes ahead: how many, which to take, and their picture. */
public class LaneInfo extends NavigationEventInfo {
    public int startIndex;
    public String mapPoint;
    public int flag;
    public String lane;
    public Bitmap laneBitmap;
    public int laneCount;
    public int emptyCount;
}
