package com.didi.navi.outer.navigation;

/** Navigation settings shared by the route requests. */
public class NavigationConfig {
    private static boolean gangaotaiEnabled;

    public static boolean isGangaotaiEnabled() {
        return gangaotaiEnabled;
    }

    public static void setGangaotaiEnabled(boolean enabled) {
        gangaotaiEnabled = enabled;
    }
}
