/*
 * Holds what a big view shows: either a drawable or a numeric big-view type, never both, because
 * each setter clears the other field and both constructors go through the setters. isBigView is
 * true only when a type other than TYPE_NONE is set, so an instance holding just a drawable is not
 * a big view.
 */
package com.didi.nav.sdk.common.model;

import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BigViewData {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_SIMPLE = 1;
    public static final int TYPE_COMPLEX = 2;

    public static final String TYPE_CROSS_KEY = "TYPE_CROSS";
    public static final String TYPE_NAV_END_KEY = "TYPE_NAV_END";

    private Drawable drawable;

    private int bigViewType = TYPE_NONE;


    public BigViewData(Drawable drawable) {
        setDrawable(drawable);
    }

    public BigViewData(int bigViewType) {
        setBigViewType(bigViewType);
    }

    /**
     * Resets the type to TYPE_NONE, so isBigView returns false after this call.
     */
    public void setDrawable(Drawable drawable) {
        this.bigViewType = TYPE_NONE;
        this.drawable = drawable;
    }

    /**
     * Clears the drawable; for example, setBigViewType(TYPE_COMPLEX) leaves getDrawable returning
     * null and isBigView returning true.
     */
    public void setBigViewType(int bigViewType) {
        this.bigViewType = bigViewType;
        this.drawable = null;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean isBigView() {
        return bigViewType != TYPE_NONE;
    }

    public int getBigViewType() {
        return bigViewType;
    }

    @Override
    public String toString() {
        return "BigViewData{"
                + "drawable=" + drawable
                + ", bigViewType=" + bigViewType
                + '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BigViewKind {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BigViewType {
    }
}
