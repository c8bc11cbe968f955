package com.didi.map.core.element;

import android.graphics.drawable.Drawable;

/** The street-view picture of the destination and whether it is to be shown. */
public class StreetViewOfDest {
    private final Drawable img;
    private final boolean active;

    public StreetViewOfDest(Drawable img, boolean active) {
        this.img = img;
        this.active = active;
    }

    public Drawable getImg() {
        return img;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "StreetViewOfDest{active=" + active + ", img=" + img + "}";
    }
}
