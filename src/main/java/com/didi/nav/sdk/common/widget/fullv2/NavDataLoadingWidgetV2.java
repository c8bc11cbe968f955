/*
 * Shows a loading overlay made of a text label and an icon that spins once per second while
 * loading. The root consumes clicks. startLoading and stopLoading ignore repeated calls. release
 * cancels the animator, drops it and clears the click listener, after which start and stop do
 * nothing.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;

/**
 * 路线数据加载中的提示控件
 */
public class NavDataLoadingWidgetV2 extends RelativeLayout {
    private ObjectAnimator rotateAnimator;
    private ImageView loadIcon;
    private TextView loadingText;

    public NavDataLoadingWidgetV2(Context context) {
        this(context, null);
    }

    public NavDataLoadingWidgetV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public NavDataLoadingWidgetV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.nav_data_loading_view_v2, this);
        loadingText = (TextView) findViewById(R.id.navDataLoadingText);
        loadIcon = (ImageView) findViewById(R.id.nav_load_icon_img);
        // Fake bold thickens the text through the paint rather than through a bold typeface.
        loadingText.getPaint().setFakeBoldText(true);
        // 拦截点击，避免穿透到下层
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One full turn every 1000 ms, repeated until cancelled. The animator is built here but
        // runs only after startLoading.
        rotateAnimator = ObjectAnimator.ofFloat(loadIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
    }


    /**
     * 开启动画
     */
    public void startLoading() {
        if (rotateAnimator != null) {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        }
    }

    /**
     * 关闭动画
     */
    public void stopLoading() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }
    }

    public void setNavDataLoadingText(int resId) {
        loadingText.setText(resId);
    }

    /**
     * size is read in dp, e.g. 16 gives 16 dp scaled by the display density.
     */
    public void setNavDataLoadingTextSize(int size) {
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 释放动画和点击监听
     */
    public void release() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        setOnClickListener(null);
    }
}
