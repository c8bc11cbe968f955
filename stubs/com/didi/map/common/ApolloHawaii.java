/* Stand-in for the map SDK's feature switches (outside SDK): read from the Apollo toggles stand-in; a toggle never set is off. */
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;

public class ApolloHawaii {
    public static final boolean MJO_ENABLED = Apollo.getToggle("hawaii_mjo_enabled").allow();
    public static boolean isAvoidLightOpen = Apollo.getToggle("hawaii_avoid_light_open").allow();

    public static boolean isUseNewRenderHeartBeat() {
        return Apollo.getToggle("hawaii_new_render_heartbeat").allow();
    }
}
