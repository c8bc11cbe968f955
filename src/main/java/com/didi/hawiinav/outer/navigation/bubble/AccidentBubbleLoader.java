/*
 * Renders an accident bubble into a Bitmap by building an off-screen view tree and converting it.
 * A horizontal container holds a vertical column with the first two resource names as bold
 * single-line texts. When the options carry a title URL that loads, a 40dp image with rounded
 * clipping and a white stroke is placed before that column. The background is a nine-patch read
 * from the asset named by the subtitle and cached per asset name. loadBitmap is the map-facing
 * entry; buildBubbleBitmap can be called directly with an HTTP callback for the image.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;

/**
 * 事故气泡加载器
 */

public class AccidentBubbleLoader extends BaseBubbleBitmapLoader {

    /** 背景drawable缓存key的前缀 */
    public static final String ACCIDENT_CACHE_PREFIX = "AccidentBitmap";

    /** 描边宽度 */
    private float strokeWidth = 2;

    /** 描边画笔 */
    private Paint strokePaint = new Paint();

    /**
     * 20dp converted to pixels in the constructor.
     */
    public int cornerRadius = 0;

    public AccidentBubbleLoader(Context context) {
        super(context);

        // Replaces the default of 2 with 1.5dp in device pixels. This is the width of the white
        // outline drawn around the image.
        strokeWidth = DisplayUtils.dip2px(context, 1.5f);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true); // 抗锯齿

        // 设置圆角半径
        cornerRadius = DisplayUtils.dip2px(context, 20);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int scale) {
        // Returns null when there is no overlay rect for this scale, or when its options are not
        // accident options. instanceof is also false for null options.
        Bubble.OverlayRect rect = bubble.getOverlayRect(scale);
        if (rect == null) {
            return null;
        }

        BaseBubbleBitmapOpt opt = rect.resourcePaths;
        if (! (opt instanceof AccidentBubbleBitmapOpt)) {
            return null;
        }

        // No HTTP callback is passed from this entry point.
        return buildBubbleBitmap((AccidentBubbleBitmapOpt) opt, scale, null);
    }

    /**
     * 构建气泡图
     */
    public Bitmap buildBubbleBitmap(AccidentBubbleBitmapOpt opt, int scale,
                                    AsyncNetUtils.Callback httpAsyncCallback) {
        String[] resourceNames = opt.getResourceNames();
        int textSize = opt.getTextSize();
        int textColor = opt.getWarningColor();
        int backgroundColor =  opt.getBackgroundColor();
        // At least two strings are required: index 0 becomes the top line and index 1 the bottom
        // line. Any further entries are ignored.
        if (resourceNames == null || resourceNames.length < 2) {
            return null;
        }

        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setLayoutParams(p);
        // Margins of 6.5dp left and right and 4dp top and bottom, reused for the text column and
        // the image.
        int[] left_top_right_bottom = new int[]{DisplayUtils.dip2px(context, 6.5f), DisplayUtils.dip2px(context, 4), DisplayUtils.dip2px(context, 6.5f), DisplayUtils.dip2px(context, 4)};
        LinearLayout ll2 = new LinearLayout(context);
        ll2.setOrientation(LinearLayout.VERTICAL);
        ll2.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p2.setMargins(left_top_right_bottom[0], left_top_right_bottom[1],
                left_top_right_bottom[2], left_top_right_bottom[3]);
        container.addView(ll2, p2);
        String text1 = resourceNames[0];
        TextView textView = new TextView(context);
        textView.setText(text1);
        // The option's text size is read as dp, so it scales with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        textView.setHorizontallyScrolling(false);
        textView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll2.addView(textView, param);
        String text2 = resourceNames[1];
        TextView textView2 = new TextView(context);
        textView2.setText(text2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView2.setGravity(Gravity.CENTER);
        textView2.setSingleLine();
        textView2.setTextColor(textColor);
        textView2.setHorizontallyScrolling(false);
        // 粗体
        textView2.getPaint().setFakeBoldText(true);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll2.addView(textView2, param2);

        if (!TextUtils.isEmpty(opt.getTitle())) {
            String imgUrl = opt.getTitle();
            // If the image cannot be produced here, the bubble is drawn with text only.
            Bitmap bitmap = BitmapUtil.loadBitmapFromUrl(imgUrl,httpAsyncCallback);
            if (bitmap != null) {
                ImageView imageView = new AppCompatImageView(context) {
                    float radius = DisplayUtils.dip2px(getContext(), 4);
                    Path clipPath = null;

                    @Override
                    protected void onDraw(Canvas canvas) {
                        // The clip path is built once, on the first draw, from the measured size.
                        // Rounded rectangles with float bounds need API 21, so older devices get a
                        // plain rectangle.
                        if (clipPath == null) {
                            clipPath = new Path();
                            if (Build.VERSION.SDK_INT >= 21) {
                                clipPath.addRoundRect(0,0,getMeasuredWidth(),getMeasuredHeight(), radius,radius,Path.Direction.CW);
                            } else {
                                clipPath.addRect(0,0,getMeasuredWidth(),getMeasuredHeight(), Path.Direction.CW);
                            }
                        }
                        // The clip is applied before the image draws so its corners are cut, and
                        // the stroke is drawn afterwards along the same path as a white border.
                        canvas.clipPath(clipPath);
                        super.onDraw(canvas);
                        if (canvas != null) {
                            canvas.drawPath(clipPath, strokePaint);
                        }
                    }
                };

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams linearParam = new
                        LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 40), DisplayUtils.dip2px(context, 40));
                linearParam.setMargins(left_top_right_bottom[0], left_top_right_bottom[1],
                        0, left_top_right_bottom[3]);
                // Index 0 puts the image left of the text column. Its right margin is 0 because
                // the column's left margin already gives the gap.
                container.addView(imageView, 0, linearParam);
            }
        }
        Drawable drawable = createBackgroundDrawable(context, opt.getSubtitle());
        container.setBackgroundDrawable(drawable);
        // The whole container, background included, becomes the returned bubble bitmap.
        Bitmap bubbleBitmap = BitmapUtil.convertViewToBitmap(container);
        return bubbleBitmap;
    }


    /**
     * 创建用于作为气泡背景的drawable
     */
    public Drawable createBackgroundDrawable(Context context, String resource) {

        // The cache key is the prefix plus the asset name, for example "x" gives
        // "AccidentBitmapx", so each asset is decoded once. setDensity(480) marks the source as
        // 480 dpi, and setTargetDensity then scales to the device; on a 240 dpi screen the patch
        // is drawn at half size. A missing bitmap or any exception returns null and caches
        // nothing.
        Drawable drawable = null;
        try {
            drawable = getCacheDrawable(ACCIDENT_CACHE_PREFIX + resource);
            if (null != drawable) {
                return drawable;
            }

            Bitmap bitmap = BitmapUtil.getBitmapFromAsset(context, resource);
            if (bitmap != null) {
                bitmap.setDensity(480);
                NinePatchDrawable ninePatchDrawable = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
                ninePatchDrawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
                drawable = ninePatchDrawable;
                putCacheDrawable(ACCIDENT_CACHE_PREFIX + resource, ninePatchDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
