package com.didi.nav.sdk.common.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded card background whose left part, up to the progress (0..1), is filled with the progress colour:
 * the big-view card shows how far the driver has come towards the junction.
 */
public class RoundProgressDrawable extends Drawable {
    private final float radius;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float progress;

    public RoundProgressDrawable(float radius, int backgroundColor, int progressColor) {
        this.radius = radius;
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidateSelf();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF rect = new RectF(b);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (progress > 0) {
            clip.reset();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            canvas.drawRect(b.left, b.top, b.left + b.width() * progress, b.bottom, progressPaint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
