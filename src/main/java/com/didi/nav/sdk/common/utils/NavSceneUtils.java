package com.didi.nav.sdk.common.utils;

import com.didi.map.sdk.assistant.ui.WakeScene;

/**
 * The voice-assistant scene of a route window: a jam-avoiding window (type 1) or another better route.
 */
public class NavSceneUtils {

    private NavSceneUtils() {
    }

    public static WakeScene getWakeScene(int windowType) {
        return windowType == 1 ? WakeScene.AVOID_JAM : WakeScene.DYNAMIC_ROUTE;
    }

    public static String getWakeType(int windowType) {
        return windowType == 1 ? "avoid_jam" : "dynamic";
    }
}
