package com.didi.nav.sdk.common;

import android.content.Context;

/** The base of the navigation page's presenter: the context the page runs in. */
public abstract class BaseNavigationView {

    protected final Context context;

    protected BaseNavigationView(Context context) {
        this.context = context;
    }
}
