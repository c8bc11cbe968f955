package com.didi.nav.sdk.common.utils;

import android.content.Context;

/**
 * The navigation mode chosen on the page: fast navigation on or off.
 */
public class ProjectManager {
    private static ProjectManager instance;
    private boolean navMode;

    public static synchronized ProjectManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProjectManager();
        }
        return instance;
    }

    public void setNavMode(boolean fastNavi) {
        navMode = fastNavi;
    }

    public boolean getNavMode() {
        return navMode;
    }
}
