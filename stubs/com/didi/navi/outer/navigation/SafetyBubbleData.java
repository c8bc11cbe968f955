/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** A safety bubble to show on the route: where, its background image, direction and text. */
public class SafetyBubbleData {
    public LatLng location;
    public String imageName;
    public int direction;
    public String showInfo;
}
