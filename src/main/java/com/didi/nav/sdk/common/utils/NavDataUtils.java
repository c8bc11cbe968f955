package com.didi.nav.sdk.common.utils;

import android.content.Context;

/**
 * The navigation page's data helper, made with the page's context.
 */
public class NavDataUtils {
    private final Context context;

    public NavDataUtils(Context context) {
        this.context = context;
    }
}
