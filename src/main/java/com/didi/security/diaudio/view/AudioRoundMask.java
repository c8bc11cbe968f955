/*
 * Draws a full-screen mask of one colour with a circular hole, framed by a ring of the same
 * colour. The geometry is computed once, in initLayout, from the display size, and onDraw fills
 * the area above and below the hole's horizontal centre line as two paths. setMaskBackground
 * changes the colour and triggers a redraw.
 */
package com.didi.security.diaudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.didi.safety.onesdk.utils.ScreenUtils;

public class AudioRoundMask extends View {
    private Paint paint;
    private int maskColor = Color.WHITE;
    private static final int ARC_SIZE_DP = 125;
    private static final int STROKE_WIDTH_DP = 6;
    private int arcRadius;
    private int strokeWidth;
    private RectF arcRect;
    private static int topMarginDp = 145;
    private int leftOffset;
    private int topOffset;
    private int screenWidth;
    private int screenHeight;
    private Context context;


    public AudioRoundMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public AudioRoundMask(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    private int[] positions;

    /**
     * For example, at 1080 px width with 125 dp = 250 px, leftOffset is 540 - 250 = 290, so the
     * hole spans x 290 to 790.
     */
    private void initLayout() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // topMarginDp is static, so once a notch lowers it to 95, later instances in the same
        // process keep 95.
        if (ScreenUtils.hasNotch(context)) {
            topMarginDp = 95;// 刘海屏的这个距离顶部高度应该小一些
        }
        arcRadius = ScreenUtils.dp2px(getContext(), ARC_SIZE_DP);//圆环半径
        strokeWidth = ScreenUtils.dp2px(getContext(), STROKE_WIDTH_DP);//圆环宽度
        leftOffset = screenWidth / 2 - arcRadius;//圆环左边距离左边的距离
        topOffset = ScreenUtils.dp2px(getContext(), topMarginDp) - ScreenUtils.getStatusBarHeight(context);//圆环的上边距
        if (positions == null) {
            positions = new int[2];
        }
        positions[0] = leftOffset + arcRadius;
        positions[1] = topOffset + arcRadius;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ring's bounds are inset by half the stroke so that the stroke lies inside the hole,
        // then grown by 1 px per side to overlap the fill edge.
        arcRect = new RectF(leftOffset + strokeWidth / 2 - 1, topOffset + strokeWidth / 2 - 1, leftOffset + arcRadius * 2 - strokeWidth / 2 + 1, topOffset + arcRadius * 2 - strokeWidth / 2 + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画上半部的背景区域
        RectF backRecF1 = new RectF(leftOffset, topOffset, leftOffset + arcRadius * 2, topOffset + arcRadius * 2);
        Path path1 = new Path();
        // The path starts at the implicit origin (0,0) and traces the screen top, then down the
        // right edge to the hole's centre line.
        path1.lineTo(screenWidth, 0);
        path1.lineTo(screenWidth, this.topOffset + arcRadius);
        path1.lineTo(screenWidth - leftOffset, this.topOffset + arcRadius);
        // A sweep of -180 goes counter-clockwise from the circle's right point over the top to its
        // left point, leaving the upper half of the hole open.
        path1.arcTo(backRecF1, 0, -180);
        path1.lineTo(0, topOffset + arcRadius);
        path1.lineTo(0, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawPath(path1, paint);

        //画下半部的背景区域
        Path path2 = new Path();
        path2.moveTo(screenWidth, this.topOffset + arcRadius);
        path2.lineTo(screenWidth - leftOffset, this.topOffset + arcRadius);
        // A sweep of +180 follows the lower half of the circle, and the path then runs 100 px past
        // the screen height so the bottom is fully covered.
        path2.arcTo(backRecF1, 0, 180);
        path2.lineTo(leftOffset, topOffset + arcRadius);
        path2.lineTo(0, topOffset + arcRadius);
        path2.lineTo(0, screenHeight + 100);
        path2.lineTo(screenWidth, screenHeight + 100);
        path2.lineTo(screenWidth, this.topOffset + arcRadius);
        canvas.drawPath(path2, paint);

        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcRect, 90, 360, false, paint);
        paint.reset();
    }


    public void setMaskBackground(int color) {
        this.maskColor = color;
        postInvalidate();
    }

    /**
     * Returns the top of the inset ring bounds, not topOffset itself.
     */
    public int getArcTop() {
        return (int) arcRect.top;
    }
}
