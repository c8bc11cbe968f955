/*
 * Draws a small spinner: a pale filled disc, a ring whose stroke sweeps from pale to orange, and
 * an orange dot at the ring's end. The canvas is rotated by currentAngle. Sizes come from dp
 * constants; the center and gradient are set in onMeasure. While running is true, each onDraw adds
 * 14.4 degrees and asks for another frame 20 ms later. One turn therefore takes 25 frames, at
 * least 500 ms. startLoading and stopLoading only flip that flag and request a redraw.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.didi.sdk.tools.utils.ScreenUtils;

public class RefreshLoadingView extends ImageView {
    /**
     * At -90 degrees the dot, drawn at the ring's 0-degree point, starts at the top.
     */
    private static final int START_ANGLE_DEGREES = -90;
    private static final int FULL_CIRCLE_DEGREES = 360;
    private static final int RING_RADIUS_DP = 9;
    private static final int ARC_STROKE_WIDTH_DP = 1;
    private static final int DOT_RADIUS_DP = 1;
    private static final int UNUSED_LIMIT = 500;
    private static final int FRAME_DELAY_MS = 20;

    private static final String ORANGE_HEX = "#ff8D2A";
    private static final String ORANGE_HEX_ALT = "#ff8D2A";
    private static final String PALE_HEX = "#ffDFC6";
    private static final String PALE_HEX_ALT = "#ffDFC6";

    /**
     * These stay -1 until a positive measurement arrives, and onDraw draws nothing while the
     * center is not positive.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;
    private int centerX = -1;
    private int centerY = -1;

    private RectF arcBounds;
    private Paint arcPaint;
    private Paint backgroundPaint;
    private Paint dotPaint;
    private int orangeColor;
    private int paleColor;
    private int backgroundColor;
    private int orangeAltColor;
    private int arcStrokeWidth;
    private int dotRadius;
    private int ringRadius;
    private float currentAngle = START_ANGLE_DEGREES;
    private float angleStep;
    private SweepGradient sweepGradient;
    private boolean running = false;

    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        orangeColor = Color.parseColor(ORANGE_HEX);
        paleColor = Color.parseColor(PALE_HEX);
        backgroundColor = Color.parseColor(PALE_HEX_ALT);
        orangeAltColor = Color.parseColor(ORANGE_HEX_ALT);

        // The ring radius, stroke width and dot radius are turned into pixels once, here, rather
        // than on each frame.
        ringRadius = ScreenUtils.INSTANCE.dp(RING_RADIUS_DP);
        arcStrokeWidth = ScreenUtils.INSTANCE.dp(ARC_STROKE_WIDTH_DP);
        dotRadius = ScreenUtils.INSTANCE.dp(DOT_RADIUS_DP);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        // The paint keeps its default fill style, so this draws a solid disc the size of the ring
        // behind the arc.
        backgroundPaint.setStrokeWidth(0);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(orangeAltColor);

        arcBounds = new RectF();
        // 14.4 is 360 / 25, so 25 frames make one full turn.
        angleStep = 14.4f;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // The gradient needs the center, so it is rebuilt on each measure. It runs pale to orange
        // clockwise from 0 degrees, so the orange end meets the dot.
        sweepGradient = new SweepGradient(centerX, centerY, new int[]{paleColor, orangeColor}, null);
        arcPaint.setShader(sweepGradient);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        // The arc's bounds are the square around the center with half-side ringRadius, so the arc
        // lines up with the disc and the dot.
        arcBounds.set(
                centerX - ringRadius,
                centerY - ringRadius,
                centerX + ringRadius,
                centerY + ringRadius
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerX <= 0 || centerY <= 0) {
            return;
        }
        canvas.save();
        // Rotating the canvas turns the disc, arc, gradient and dot together, which keeps the dot
        // at the gradient's orange end as the spinner turns.
        canvas.rotate(currentAngle, centerX, centerY);
        canvas.drawCircle(centerX, centerY, ringRadius, backgroundPaint);
        canvas.drawArc(arcBounds, 0f, FULL_CIRCLE_DEGREES, false, arcPaint);
        canvas.drawCircle(centerX + ringRadius, centerY, dotRadius, dotPaint);
        // The canvas is restored before the next frame is scheduled, so later drawing is not
        // rotated.
        canvas.restore();
        advanceRotation();
    }

    private void advanceRotation() {
        if (running) {
            currentAngle += angleStep;
            // The modulo keeps the angle below 360 in magnitude, so it does not keep growing.
            currentAngle %= FULL_CIRCLE_DEGREES;
            // Each frame is scheduled from onDraw, so the animation keeps going only while the
            // view keeps being drawn.
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }

    public void startLoading() {
        running = true;
        postInvalidate();
    }

    public void stopLoading() {
        // The last redraw shows the current angle without moving it; the angle is not reset, so a
        // restart resumes from there.
        running = false;
        postInvalidate();
    }
}
