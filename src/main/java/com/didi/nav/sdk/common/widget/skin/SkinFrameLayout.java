package com.didi.nav.sdk.common.widget.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps the skin it was given and tells its subclass when the skin changes.
 */
public class SkinFrameLayout extends FrameLayout implements SkinHolder {
    protected SkinResources skinResources = SkinManager.getCurrentSkin();

    public SkinFrameLayout(Context context) {
        super(context);
    }

    public SkinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySkin(SkinResources skin) {
        if (skin == null) {
            return;
        }
        this.skinResources = skin;
        onSkinChanged(skin);
    }

    public void setSkinProvider(SkinResources provider) {
        applySkin(provider);
    }

    public void onSkinChanged(SkinResources skin) {
    }

    public void setSkin(SkinResources skin) {
        applySkin(skin);
    }

    public void applyTheme(SkinResources skin) {
        applySkin(skin);
    }

    /** The colour of a colour resource of the skin. */
    protected int parseColor(int colorResId) {
        return getResources().getColor(colorResId, getContext().getTheme());
    }

    protected int getColor(int colorResId) {
        return parseColor(colorResId);
    }

    protected Drawable getDrawable(int drawableResId) {
        return getResources().getDrawable(drawableResId, getContext().getTheme());
    }
}
