/*
 * Draws a skeleton-loading shimmer. While loading, a bitmap stretched taller than the view is slid
 * horizontally across the view's background by a ValueAnimator, with optional corners cut away.
 * The constructor reads size, timing and corner settings from XML attributes and may start the
 * animation; visibility changes start and stop it, and detaching drops the animator. startAnim2
 * sets isLoading only once initValueAnimator2 has built an animator, and draw renders the shimmer
 * only while isLoading is true. The animator's update listener writes animOffsetX and invalidates,
 * which drives each frame.
 */
package com.didi.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.didi.common.map.MapLogger;
import com.didi.common.map.util.MapDisplayUtil;
import com.didi.sdk.map.common_map.R;

public class MapSkeletonLoadingView extends View {
    private static final float DURATION_RATIO = 1.54F;
    private static final String logTag = "MapSkeletonLoadingView";
    /**
     * Right end of the slide range in pixels. Zero means the measured width is taken when the
     * animator is first built, and that value then sticks.
     */
    private int maxWidth;
    /**
     * Animation length in ms, 1500 by default; zero or less makes initValueAnimator2 derive it
     * from maxWidth.
     */
    private final int duration;
    /**
     * Horizontal and vertical radius of each corner cut-out, 12dp by default.
     */
    private final float roundWidth;
    private final float roundHeight;
    private final boolean roundLeftTop;
    private final boolean roundLeftDown;
    private final boolean roundRightTop;
    private final boolean roundRightDown;
    private Bitmap skeletonBitmap;
    /**
     * Passed straight to ValueAnimator; the default -1 is ValueAnimator.INFINITE.
     */
    private final int repeatCount;
    /**
     * Cache of skeletonBitmap stretched to the view height, built lazily in draw; null forces a
     * rebuild.
     */
    private Bitmap scaledBitmap = null;
    private float animOffsetY = 0.0F;
    private float animOffsetX = 0.0F;
    private boolean isLoading = false;
    private ValueAnimator valueAnimator = null;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final RectF rectF = new RectF();
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public MapSkeletonLoadingView(Context context) {
        this(context, null);
    }

    public MapSkeletonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapSkeletonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapSkeletonLoadingView);
        this.maxWidth = typedArray.getDimensionPixelSize(R.styleable.MapSkeletonLoadingView_loading_max_width, 0);
        this.duration = typedArray.getInt(R.styleable.MapSkeletonLoadingView_loading_duration, 1500);
        this.roundWidth = typedArray.getDimension(R.styleable.MapSkeletonLoadingView_loading_round_width, MapDisplayUtil.dp2px(context, 12.0F));
        this.roundHeight = typedArray.getDimension(R.styleable.MapSkeletonLoadingView_loading_round_height, MapDisplayUtil.dp2px(context, 12.0F));
        this.roundLeftTop = typedArray.getBoolean(R.styleable.MapSkeletonLoadingView_loading_round_left_top_round, false);
        this.roundLeftDown = typedArray.getBoolean(R.styleable.MapSkeletonLoadingView_loading_round_left_down_round, false);
        this.roundRightTop = typedArray.getBoolean(R.styleable.MapSkeletonLoadingView_loading_round_right_top_round, false);
        this.roundRightDown = typedArray.getBoolean(R.styleable.MapSkeletonLoadingView_loading_round_right_down_round, false);
        boolean autoShow = typedArray.getBoolean(R.styleable.MapSkeletonLoadingView_loading_auto_show, false);
        this.repeatCount = typedArray.getInt(R.styleable.MapSkeletonLoadingView_loading_repeat_count, -1);
        // Uses the built-in skeleton drawable when no attribute is given; the catch retries with
        // that same drawable if decoding the chosen one throws.
        int drawableId = typedArray.getResourceId(R.styleable.MapSkeletonLoadingView_loading_drawable, R.drawable.skeleton_loading_front);

        try {
            this.skeletonBitmap = BitmapFactory.decodeResource(this.getResources(), drawableId);
        } catch (Exception var9) {
            this.skeletonBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.skeleton_loading_front);
        }

        typedArray.recycle();
        // Gives the skeleton a base colour when the layout sets none; draw paints it beneath the
        // sliding bitmap.
        if (this.getBackground() == null) {
            this.setBackgroundColor(Color.parseColor("#F2F3F5"));
        }

        this.paint.setAntiAlias(true);
        // Visibility 0 is View.VISIBLE. At construction the view is normally unmeasured, so unless
        // loading_max_width is set, initValueAnimator2 defers the start with post.
        if (this.getVisibility() == 0 && autoShow) {
            this.startAnim2();
        }

    }

    /**
     * Swaps the sliding image. BitmapFactory cannot decode a GradientDrawable shape resource, so
     * shapes are rasterized at their intrinsic size. A shape with no set size reports -1, so
     * createBitmap throws and the empty catch keeps the previous bitmap. Clearing scaledBitmap
     * makes the next draw rescale the new image; an animator already built keeps its old range.
     */
    public void setCursorDrawable(int drawableId) {
        try {
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), drawableId, null);
            Bitmap bitmap;
            if (drawable instanceof GradientDrawable) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = BitmapFactory.decodeResource(this.getResources(), drawableId);
            }

            if (bitmap != null) {
                this.scaledBitmap = null;
                this.skeletonBitmap = bitmap;
                this.invalidate();
            }
        } catch (Exception var5) {
        }

    }

    public void draw(Canvas canvas) {
        if (this.isLoading) {
            if (this.scaledBitmap == null && this.skeletonBitmap != null) {
                // The bitmap is made 60% taller than the view and shifted up by half the excess,
                // so it overhangs equally: a 100 px tall view gives a 160 px bitmap drawn at y =
                // -30. Width is kept, and the cache is not rebuilt on resize.
                float extraHeight = (float)this.getMeasuredHeight() * 0.6F;
                this.scaledBitmap = Bitmap.createScaledBitmap(this.skeletonBitmap, this.skeletonBitmap.getWidth(), Math.round((float)this.getMeasuredHeight() + extraHeight), false);
                this.animOffsetY = -extraHeight * 0.5F;
            }

            // An offscreen layer confines the DST_OUT erase to this view's own background and
            // shimmer, leaving transparent corners instead of punching through what lies behind
            // the view.
            canvas.saveLayer(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight(), null, 31);
            super.draw(canvas);
            if (this.scaledBitmap != null) {
                canvas.drawBitmap(this.scaledBitmap, this.animOffsetX, this.animOffsetY, this.paint);
            }

            // DST_OUT cuts the selected corners out of the layer to round them
            this.paint.setXfermode(this.xfermode);
            if (this.roundLeftTop) {
                this.drawRoundLeftTop(canvas);
            }

            if (this.roundLeftDown) {
                this.drawRoundLeftDown(canvas);
            }

            if (this.roundRightDown) {
                this.drawRoundRightDown(canvas);
            }

            if (this.roundRightTop) {
                this.drawRoundRightTop(canvas);
            }

            // The same paint draws the bitmap on the next frame, so the xfermode must be cleared
            // first or the bitmap itself would erase pixels.
            this.paint.setXfermode(null);
            canvas.restore();
        } else {
            super.draw(canvas);
        }

    }

    /**
     * Fills the area between the view's corner and a quarter ellipse of radii roundWidth by
     * roundHeight. Lines run from (0, roundHeight) up to the corner and across to (roundWidth, 0),
     * then the arc sweeps from the oval's top back to its left side. The other three methods
     * mirror this with their own start angle and sweep.
     */
    private void drawRoundLeftTop(Canvas canvas) {
        this.path.reset();
        this.path.moveTo(0.0F, this.roundHeight);
        this.path.lineTo(0.0F, 0.0F);
        this.path.lineTo(this.roundWidth, 0.0F);
        this.rectF.set(0.0F, 0.0F, this.roundWidth * 2.0F, this.roundHeight * 2.0F);
        this.path.arcTo(this.rectF, -90.0F, -90.0F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    private void drawRoundLeftDown(Canvas canvas) {
        this.path.reset();
        this.path.moveTo(0.0F, (float)this.getHeight() - this.roundHeight);
        this.path.lineTo(0.0F, (float)this.getHeight());
        this.path.lineTo(this.roundWidth, (float)this.getHeight());
        this.rectF.set(0.0F, (float)this.getHeight() - this.roundHeight * 2.0F, this.roundWidth * 2.0F, (float)this.getHeight());
        this.path.arcTo(this.rectF, 90.0F, 90.0F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    private void drawRoundRightDown(Canvas canvas) {
        this.path.reset();
        this.path.moveTo((float)this.getWidth() - this.roundWidth, (float)this.getHeight());
        this.path.lineTo((float)this.getWidth(), (float)this.getHeight());
        this.path.lineTo((float)this.getWidth(), (float)this.getHeight() - this.roundHeight);
        this.rectF.set((float)this.getWidth() - this.roundWidth * 2.0F, (float)this.getHeight() - this.roundHeight * 2.0F, (float)this.getWidth(), (float)this.getHeight());
        this.path.arcTo(this.rectF, 0.0F, 90.0F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    private void drawRoundRightTop(Canvas canvas) {
        this.path.reset();
        this.path.moveTo((float)this.getWidth(), this.roundHeight);
        this.path.lineTo((float)this.getWidth(), 0.0F);
        this.path.lineTo((float)this.getWidth() - this.roundWidth, 0.0F);
        this.rectF.set((float)this.getWidth() - this.roundWidth * 2.0F, 0.0F, (float)this.getWidth(), this.roundHeight * 2.0F);
        this.path.arcTo(this.rectF, -90.0F, 90.0F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        MapLogger.log("MapSkeletonLoadingView", "onVisibilityChanged() visibility== " + visibility);
        // 0 is View.VISIBLE; INVISIBLE or GONE, including an ancestor's change passed as
        // changedView, stops the shimmer.
        if (visibility == 0) {
            this.startAnim2();
        } else {
            this.stopAnim2();
        }

    }

    public void startAnim2() {
        MapLogger.log("MapSkeletonLoadingView", "startAnim() isLoading== " + this.isLoading);
        // The isLoading guard makes repeated calls do nothing. If the animator could not be built
        // yet, isLoading stays false so the posted retry can run this again.
        if (!this.isLoading) {
            this.initValueAnimator2();
            if (this.valueAnimator != null) {
                this.isLoading = true;
                this.valueAnimator.start();
            }

        }
    }

    public void stopAnim2() {
        MapLogger.log("MapSkeletonLoadingView", "stopAnim() isLoading== " + this.isLoading);
        if (this.valueAnimator != null) {
            this.valueAnimator.cancel();
        }

        // draw checks this flag, so the shimmer disappears on the next redraw; the animator is
        // kept for a later restart.
        this.isLoading = false;
    }

    private void initValueAnimator2() {
        if (this.valueAnimator == null) {
            int width = this.skeletonBitmap == null ? 0 : this.skeletonBitmap.getWidth();
            MapLogger.log("MapSkeletonLoadingView", "initValueAnimator() mMaxWidth== " + this.maxWidth + " measuredWidth== " + this.getMeasuredWidth());
            if (this.maxWidth == 0) {
                this.maxWidth = this.getMeasuredWidth();
                if (this.maxWidth == 0) {
                    // not measured yet, retry once the view has been laid out
                    this.post(new Runnable() {
                        public void run() {
                            MapSkeletonLoadingView.this.startAnim2();
                        }
                    });
                    return;
                }
            }

            // Slides from fully left of the view to maxWidth: a 200 px wide bitmap in a 1000 px
            // view runs from -200 to 1000. With no positive duration, the time is maxWidth times
            // 1.54 ms, so 1540 ms for that view.
            this.valueAnimator = ValueAnimator.ofFloat((float)(-width), (float)this.maxWidth);
            this.valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    MapSkeletonLoadingView.this.animOffsetX = (Float)animation.getAnimatedValue();
                    MapSkeletonLoadingView.this.invalidate();
                }
            });
            if (this.duration > 0) {
                this.valueAnimator.setDuration((long)this.duration);
            } else {
                this.valueAnimator.setDuration((long)((float)this.maxWidth * 1.54F));
            }

            this.valueAnimator.setRepeatCount(this.repeatCount);
            // Mode 1 is ValueAnimator.RESTART, so each repeat starts again from the left.
            this.valueAnimator.setRepeatMode(1);
        }

    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MapLogger.log("MapSkeletonLoadingView", "onDetachedFromWindow()");
        this.stopAnim2();
        // Dropping the animator lets the next start build a fresh one, while maxWidth keeps the
        // value measured before.
        if (this.valueAnimator != null) {
            this.valueAnimator.removeAllUpdateListeners();
            this.valueAnimator = null;
        }

    }
}
