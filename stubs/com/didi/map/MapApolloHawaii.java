/* Stand-in for the map SDK's feature switches (outside SDK): read from the Apollo toggles stand-in; a toggle never set is off. */
package com.didi.map;

import com.didichuxing.apollo.sdk.Apollo;

public class MapApolloHawaii {
    public static boolean isOpenFbRoadName() {
        return Apollo.getToggle("hawaii_fb_road_name").allow();
    }
}
