/*
 * Renders a navigation button as an icon with a mask layer and a spinning loading indicator. The
 * loading state lives in the loading view's visibility: startLoading and stopLoading toggle it
 * together with the rotation animator, and hide/show pause and resume the spin based on that
 * visibility. Skin changes swap the mask and loading backgrounds, and release ends the animation
 * for good.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinFrameLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

/**
 * 带加载动画的导航按钮
 */
public class NavButtonWidgetV2 extends SkinFrameLayout {


    private ImageView maskView;
    private ImageView loadingView;
    /**
     * Spins the loading view once every 2000 ms and repeats without end. It is null after release,
     * and every use checks for that.
     */
    private ObjectAnimator rotateAnimator;
    private ImageView imageView;
    private SkinResources skin = SkinManager.getInstance();

    public NavButtonWidgetV2(Context context) {
        this(context, null);
    }

    public NavButtonWidgetV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public NavButtonWidgetV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context ctx) {
        inflate(ctx, R.layout.nav_button_view_v2, this);
        maskView = (ImageView) findViewById(R.id.navBtnMask);
        imageView = (ImageView) findViewById(R.id.navBtnImage);
        loadingView = (ImageView) findViewById(R.id.navBtnLoading);
        rotateAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);

    }

    @Override
    public void onSkinChanged(SkinResources skin) {
        super.onSkinChanged(skin);
        this.skin = skin;
        updateSkin();
    }


    /**
     * Runs only from onSkinChanged, so until the first skin change the mask and loading
     * backgrounds are whatever the layout defines.
     */
    private void updateSkin() {
        int id = skin.getDrawable("btnBgV2", 0);
        maskView.setBackgroundResource(id);
        id = skin.getDrawable("btnLoadIconImg", 0);
        loadingView.setBackgroundResource(id);
    }

    public void hide() {
        setVisibility(GONE);
        // Only the animator is cancelled. The loading view stays visible, so show can tell that
        // loading was in progress and restart the spin.
        if (loadingView.getVisibility() == VISIBLE && rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        if (loadingView.getVisibility() == VISIBLE) {
            startLoading();
        }
    }


    /**
     * param resId    按钮icon
     * param loading  是否显示loading
     */
    public void setBackgroundState(int resId, boolean loading) {
        if (resId != 0) {
            if (loading) {
                maskView.setVisibility(GONE);
                startLoading();
            } else {
                maskView.setVisibility(VISIBLE);
                stopLoading();
            }
            imageView.setBackgroundResource(resId);
        }
    }

    /**
     * Changes only the icon and leaves the mask and loading state as they are. A resId of 0 is
     * ignored.
     */
    public void setImageBackground(int resId) {
        if (resId != 0) {
            imageView.setBackgroundResource(resId);
        }
    }

    private void startLoading() {

        loadingView.setVisibility(VISIBLE);
        // After release the animator is null, so the loading view becomes visible but does not
        // rotate.
        if (rotateAnimator != null) {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        }
    }

    private void stopLoading() {

        loadingView.setVisibility(GONE);
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }
    }

    /**
     * 释放加载动画
     */
    public void release() {
        // With the loading view hidden, a later show will not try to restart loading.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        loadingView.setVisibility(GONE);
    }
}
