/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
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
