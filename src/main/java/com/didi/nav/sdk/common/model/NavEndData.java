/*
 * Wraps one Drawable that can be swapped later through the setter. Both the constructor and the
 * setter accept null, and toString then shows drawable=null.
 */
package com.didi.nav.sdk.common.model;

import android.graphics.drawable.Drawable;

public class NavEndData {

    private Drawable drawable;

    public NavEndData(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public String toString() {
        return "NavEndData{" +
                "drawable=" + drawable +
                '}';
    }
}
