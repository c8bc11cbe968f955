package com.didi.nav.sdk.common;

import android.content.Context;

/** The base of a navigation page's presenters: the context they work in, for the view of type T they drive. */
public abstract class BasePresenter<T> {

    protected final Context context;

    protected BasePresenter(Context context) {
        this.context = context;
    }
}
