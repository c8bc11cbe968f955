/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** The scene the navigation is in (set by the engine). */
public class NaviSceneState {
    public static int sceneType;
}
