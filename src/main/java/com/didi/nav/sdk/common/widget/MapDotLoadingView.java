package com.didi.nav.sdk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots lit one after another while the road network loads.
 */
public class MapDotLoadingView extends View {
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit = -1;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % 3;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public MapDotLoadingView(Context context) {
        this(context, null);
    }

    public MapDotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        removeCallbacks(step);
        lit = -1;
        post(step);
    }

    public void stopLoading() {
        removeCallbacks(step);
        lit = -1;
        invalidate();
    }

    public void release() {
        stopLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getHeight() / 2f, getWidth() / 10f);
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == lit ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(getWidth() / 2f + (i - 1) * r * 3, getHeight() / 2f, r, paint);
        }
    }
}
