package com.didi.nav.sdk.common.utils;

import android.content.Context;

/**
 * Vertical space of the navigation page.
 */
public class LayoutUtils {

    /** The vertical margins given plus the status bar's height, in px. */
    public static int getVerticalOffset(Context context, int margins) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        return margins + statusBar;
    }
}
