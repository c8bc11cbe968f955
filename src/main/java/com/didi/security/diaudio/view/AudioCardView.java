/*
 * Draws a rounded-rectangle card outline with a progress stroke that runs clockwise from the left
 * end of the top edge. onSizeChanged splits the outline into four edges and four quarter arcs,
 * records where each piece ends as a fraction of the perimeter, and builds the corner rectangles.
 * onDraw uses those fractions to decide how far the stroke reaches, so it needs onSizeChanged to
 * have run first.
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

import com.didichuxing.dfbasesdk.utils.DisplayUtils;

public class AudioCardView extends View {

    /**
     * This is a percentage of the perimeter to cover. Zero or less draws only the grey track, and
     * values above 100 draw the full outline.
     */
    private float progress = 0; // 0-100

    private float strokeWidth = DisplayUtils.dpToPx(3);
    private float cornerRadius = DisplayUtils.dpToPx(22);

    private RectF cardRect;

    private int progressColor = 0xFFFF7E33;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint accentPaint;

    private float perimeter; // 周长
    private float horizontalLength; // 水平直线长度（上下各一条）
    private float straightLength; // 垂直直线长度（左右各一条）
    private float quarterArcLength; // 1/4圆弧长度

    public AudioCardView(Context context) {
        super(context);
        initPaints();
    }

    public AudioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AudioCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public AudioCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);

        accentPaint = new Paint();
        accentPaint.setColor(Color.RED);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(strokeWidth);
        accentPaint.setAntiAlias(true);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * The new color is used on the next draw, because this setter does not call invalidate.
     */
    public void setProgressColor(int color) {
        progressColor = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 调整矩形以考虑描边宽度的一半
        float halfStroke = strokeWidth / 2;
        // Insetting by half the stroke keeps the stroke, which is centred on the path, fully
        // inside the view bounds.
        cardRect = new RectF(
                halfStroke,
                halfStroke,
                w - halfStroke,
                h - halfStroke
        );

        // 计算各部分长度
        horizontalLength = cardRect.right - cardRect.left - 2 * cornerRadius;
        straightLength = cardRect.bottom - cardRect.top - 2 * cornerRadius;
        // A quarter of a circle's circumference, 2πr/4, with 6.283185 standing for 2π.
        quarterArcLength = cornerRadius * 6.283185F / 4;
        // Example with strokeWidth 6, cornerRadius 44 and a 400 by 200 view: cardRect spans 3 to
        // 397 and 3 to 197. horizontalLength is 306, straightLength is 106, each quarter arc is
        // about 69.1, so perimeter is about 1100.5.
        perimeter = 2 * horizontalLength + 2 * straightLength + 4 * quarterArcLength;

        // 计算各部分起止位置百分比（每部分占总周长的比例）
        topStraightEnd = horizontalLength / perimeter;
        // The fractions are cumulative, in clockwise order: top edge, top-right arc, right edge,
        // bottom-right arc, bottom edge, bottom-left arc, left edge, top-left arc. In the example,
        // topStraightEnd is about 0.278 and topRightArcEnd about 0.341.
        topRightArcEnd = (horizontalLength + quarterArcLength) / perimeter;
        rightStraightEnd = (horizontalLength + quarterArcLength + straightLength) / perimeter;
        bottomRightArcEnd = (horizontalLength + 2 * quarterArcLength + straightLength) / perimeter;
        bottomStraightEnd = (2 * horizontalLength + 2 * quarterArcLength + straightLength) / perimeter;
        bottomLeftArcEnd = (2 * horizontalLength + 3 * quarterArcLength + straightLength) / perimeter;
        leftStraightEnd = (2 * horizontalLength + 3 * quarterArcLength + 2 * straightLength) / perimeter;
        topLeftArcEnd = 1;

        // 创建角的扇形矩形
        topRightCorner = new RectF(
                cardRect.right - 2 * cornerRadius,
                cardRect.top,
                cardRect.right,
                cardRect.top + 2 * cornerRadius
        );

        // Each corner rectangle is the bounding square of a circle of radius cornerRadius, and
        // arcTo draws a 90-degree slice of that oval.
        bottomRightCorner = new RectF(
                cardRect.right - 2 * cornerRadius,
                cardRect.bottom - 2 * cornerRadius,
                cardRect.right,
                cardRect.bottom
        );

        bottomLeftCorner = new RectF(
                cardRect.left,
                cardRect.bottom - 2 * cornerRadius,
                cardRect.left + 2 * cornerRadius,
                cardRect.bottom
        );

        topLeftCorner = new RectF(
                cardRect.left,
                cardRect.top,
                cardRect.left + 2 * cornerRadius,
                cardRect.top + 2 * cornerRadius
        );
    }

    // 定义每个部分的结束位置百分比
    private float topStraightEnd;
    private float topRightArcEnd;
    private float rightStraightEnd;
    private float bottomRightArcEnd;
    private float bottomStraightEnd;
    private float bottomLeftArcEnd;
    private float leftStraightEnd;
    private float topLeftArcEnd;

    private RectF topRightCorner;
    private RectF bottomRightCorner;
    private RectF bottomLeftCorner;
    private RectF topLeftCorner;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);  // 抗锯齿
        progressPaint.setStrokeWidth(strokeWidth);  //线宽
        progressPaint.setColor(Color.LTGRAY);
        progressPaint.setStrokeJoin(Paint.Join.ROUND); // 平滑拐角
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 圆角线帽
        // The full outline is drawn in light grey as the track before any progress is laid over
        // it.
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, progressPaint);

        if (progress <= 0) {
            // Resetting returns the paint to defaults, which is why onDraw sets its style again on
            // every call.
            progressPaint.reset();
            return ;
        }
        // 创建路径
        Path path = new Path();

        // 从左上部开始
        path.moveTo(cardRect.left + cornerRadius, cardRect.top);

        // 计算当前进度应该在哪个部分
        float p = progress / 100f;

        // Each nested level draws its piece in full and then checks the next boundary, so at most
        // one partial piece is drawn, at the deepest level reached.
        if (p <= topStraightEnd) {
            // 在顶部直线上
            float ratio = p;
            // On straight pieces, the fraction past the piece's start times perimeter gives a
            // length in pixels; here the start is 0.
            path.lineTo(cardRect.left + cornerRadius + ratio * perimeter, cardRect.top);
        } else {
            // 绘制完整的顶部直线
            path.lineTo(cardRect.right - cornerRadius, cardRect.top);

            if (p <= topRightArcEnd) {
                // 在右上角扇形区
                float ratio = (p - topStraightEnd) / (topRightArcEnd - topStraightEnd);
                // On arcs, the fraction within the piece is scaled to 0–90 degrees instead of
                // pixels.
                float sweepAngle = 90f * ratio;
                // Angles run clockwise from the positive x axis, so 270 is the top point of the
                // top-right oval, exactly where the top edge line ended.
                path.arcTo(topRightCorner, 270, sweepAngle);
            } else {
                // 绘制完整的右上角扇形区
                path.arcTo(topRightCorner, 270, 90f);

                if (p <= rightStraightEnd) {
                    // 在右侧直线上
                    float ratio = p - topRightArcEnd;
                    // Example: at progress 40, p is 0.4, past topRightArcEnd of about 0.341. The
                    // stroke therefore runs about 0.059 × 1100.5 ≈ 65 pixels down the right edge
                    // from its top end.
                    path.lineTo(cardRect.right, cardRect.top + cornerRadius + ratio * perimeter);
                } else {
                    // 绘制完整的右侧直线
                    path.lineTo(cardRect.right, cardRect.bottom - cornerRadius);

                    if (p <= bottomRightArcEnd) {
                        // 在右下角扇形区
                        float ratio = (p - rightStraightEnd) / (bottomRightArcEnd - rightStraightEnd);
                        float sweepAngle = 90f * ratio;
                        path.arcTo(bottomRightCorner, 0, sweepAngle);
                    } else {
                        // 绘制完整的右下角扇形区
                        path.arcTo(bottomRightCorner, 0, 90f);

                        if (p <= bottomStraightEnd) {
                            // 在底部直线上
                            float ratio = p - bottomRightArcEnd;
                            // The bottom edge is walked from right to left, so the distance is
                            // subtracted.
                            path.lineTo(cardRect.right - cornerRadius - ratio * perimeter, cardRect.bottom);
                        } else {
                            // 绘制完整的底部直线
                            path.lineTo(cardRect.left + cornerRadius, cardRect.bottom);

                            if (p <= bottomLeftArcEnd) {
                                // 在左下角扇形区
                                float ratio = (p - bottomStraightEnd) / (bottomLeftArcEnd - bottomStraightEnd);
                                float sweepAngle = 90f * ratio;
                                path.arcTo(bottomLeftCorner, 90, sweepAngle);
                            } else {
                                // 绘制完整的左下角扇形区
                                path.arcTo(bottomLeftCorner, 90, 90f);

                                if (p <= leftStraightEnd) {
                                    // 在左侧直线上
                                    float ratio = p - bottomLeftArcEnd;
                                    path.lineTo(cardRect.left, cardRect.bottom - cornerRadius - ratio * perimeter);
                                } else {
                                    // 绘制完整的左侧直线
                                    path.lineTo(cardRect.left, cardRect.bottom - cornerRadius - straightLength );

                                    // The full left edge above ends at bottom minus cornerRadius
                                    // minus straightLength, which equals top plus cornerRadius.
                                    // Values of p above 1 fall to the else branch and close the
                                    // outline.
                                    if (p <= 1) {
                                        // 在左上角扇形区
                                        float ratio = (p - leftStraightEnd) / (topLeftArcEnd - leftStraightEnd);
                                        float sweepAngle = 90f * ratio;
                                        // 180 degrees is the left point of the top-left oval, and
                                        // a 90-degree sweep ends back at the path's starting
                                        // point.
                                        path.arcTo(topLeftCorner, 180, sweepAngle);
                                    } else {
                                        // 绘制完整的左上角扇形区
                                        path.arcTo(topLeftCorner, 180, 90f);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 设置进度颜色
        progressPaint.setColor(progressColor);

        canvas.drawPath(path, progressPaint);
        progressPaint.reset();
    }

    /**
     * @param progress 划过的弧长占总长的百分比
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
