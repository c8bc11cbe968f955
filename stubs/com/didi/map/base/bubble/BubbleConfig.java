/* Stand-in for the map SDK's bubble switches (outside SDK): read from the Apollo toggles stand-in; a toggle never set is off. */
package com.didi.map.base.bubble;

import com.didichuxing.apollo.sdk.Apollo;

public class BubbleConfig {
    public static boolean useV2 = Apollo.getToggle("hawaii_bubble_v2").allow();
    public static boolean useIconThumbnail = Apollo.getToggle("hawaii_bubble_icon_thumbnail").allow();
    public static final boolean NIGHT_ICON_ENABLED = Apollo.getToggle("hawaii_bubble_night_icon").allow();
}
