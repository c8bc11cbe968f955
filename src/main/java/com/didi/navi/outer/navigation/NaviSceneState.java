package com.didi.navi.outer.navigation;

/** The scene the navigation is in (set by the engine). */
public class NaviSceneState {
    public static int sceneType;
}
