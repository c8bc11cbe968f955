/*
 * Renders accident bubbles as bitmaps from two text lines, optionally with an image fetched from a
 * URL shown on the left. loadBitmap accepts only an AccidentBubbleBitmapOpt and hands it to
 * buildLayoutBitmap. buildLayoutBitmap builds a horizontal layout in code. When the title yields
 * an image, that image is clipped to a rounded square, outlined with the shared white strokePaint
 * and placed before the text column. Otherwise it falls back to buildBubbleBitmap, which inflates
 * an XML layout instead. Nine-patch backgrounds on the image path are cached under
 * BITMAP_KEY_PREFIX plus the subtitle.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.didi.map.hawiinavsdk.R;

/**
 * 事故气泡
 */
public class AccidentBubbleBitmapLoader extends BaseBubbleBitmapLoader {

    /**
     * Prefixed to the subtitle to form the drawable cache key that getNinePatchDrawable reads and
     * writes.
     */
    public static final String BITMAP_KEY_PREFIX = "AccidentBitmap";
    /**
     * The 2f default is overwritten in the constructor by 1.5dp in pixels; this is the width of
     * the white outline around the image.
     */
    private float strokeWidth = 2f;
    private Paint strokePaint = new Paint();
    /**
     * Set to 20dp in pixels in the constructor.
     */
    public int padding = 0;
    /**
     * Applied with COMPLEX_UNIT_DIP, so it scales with screen density but not with the user's
     * font-size setting.
     */
    private static final int TEXT_SIZE = 14;
    private static final int TEXT_COLOR = 0xff000000;

    public AccidentBubbleBitmapLoader(Context context) {
        super(context);
        strokeWidth = DisplayUtils.dip2px(context, 1.5f);
        // STROKE style makes drawPath in the image view's onDraw paint only the outline, never a
        // filled shape.
        strokePaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        padding = DisplayUtils.dip2px(context,20f);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int opt) {
        // A null rect means this bubble has nothing to draw for this opt, so no bitmap is
        // produced.
        Bubble.OverlayRect overlayRect =
                bubble.getOverlayRectCompatibleV2(opt);
        if (overlayRect == null) {
            return null;
        }
        BaseBubbleBitmapOpt bitmapOpt = overlayRect.resourcePaths;
        // The instanceof test also rejects a null resourcePaths.
        if (!(bitmapOpt instanceof AccidentBubbleBitmapOpt)) {
            return null;
        }
        AccidentBubbleBitmapOpt accidentBubbleBitmapOpt
                = (AccidentBubbleBitmapOpt) bitmapOpt;
        // No callback is passed, so on this path only a bitmap that loadBitmapFromUrl returns
        // directly can appear in the bubble.
        return buildLayoutBitmap(accidentBubbleBitmapOpt,opt,null);
    }


    /**
     * Inflates noting_accident_layout, sets its background from BitmapUtil.getNinePatchDrawable,
     * fills its two TextViews with the first two resource names in bold black 14dip text and
     * renders it; names beyond the second are ignored.
     */
    public Bitmap buildBubbleBitmap(AccidentBubbleBitmapOpt accidentBubbleBitmapOpt, int opt) {
        String[] texts = accidentBubbleBitmapOpt.getResourceNames();
        if (texts == null || texts.length < 2) {
            return null;
        }

        View conentView = LayoutInflater.from(context)
                .inflate(R.layout.noting_accident_layout, null);
        if (null == conentView) {
            return null;
        }
        Drawable ninePatchDrawable = BitmapUtil.getNinePatchDrawable(context,
                accidentBubbleBitmapOpt.getSubtitle());
        // The subtitle serves as the asset name of the nine-patch background.
        conentView.setBackgroundDrawable(ninePatchDrawable);

        String text1 = texts[0];
        String text2 = texts[1];

        TextView accidentTxt = (TextView) conentView.findViewById(R.id.accident_txt);
        TextView laneTxt = (TextView) conentView.findViewById(R.id.lane_txt);

        //设置加粗
        TextPaint textPaint = accidentTxt.getPaint();
        textPaint.setFakeBoldText(true);
        accidentTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        accidentTxt.setTextColor(TEXT_COLOR);
        accidentTxt.setText(text1);

        textPaint = laneTxt.getPaint();
        textPaint.setFakeBoldText(true);
        laneTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
        laneTxt.setTextColor(TEXT_COLOR);
        laneTxt.setText(text2);

        Bitmap bitmap = BitmapUtil.convertViewToBitmap(conentView);
        return bitmap;
    }

    /**
     * Needs at least two resource names. The image variant is used only when the title is
     * non-empty and loadBitmapFromUrl returns a bitmap. An empty title or a null image both lead
     * to the text-only buildBubbleBitmap, so a failed load still yields a bubble.
     */
    public Bitmap buildLayoutBitmap(AccidentBubbleBitmapOpt accidentBubbleBitmapOpt, int opt , AsyncNetUtils.Callback callback) {
        int[] margins = null;
        String[] texts = accidentBubbleBitmapOpt.getResourceNames();
        Bitmap bitmap = null;
        if (texts == null || texts.length < 2) {
            return null;
        }
        LinearLayout outerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams outerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        outerLayout.setOrientation(LinearLayout.HORIZONTAL);
        outerLayout.setLayoutParams(outerParam);
        // Order is left, top, right, bottom as used by setMargins: 5, 4.5, 9 and 7 dp around the
        // text column.
        margins = new int[] {DisplayUtils.dip2px(context, 5), DisplayUtils.dip2px(context, 4.5f),
                DisplayUtils.dip2px(context, 9), DisplayUtils.dip2px(context, 7)};
        //方向控制是垂直（上下排列）还是水平（左右排列）
        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        outerLayout.addView(leftLayout, params);


        String text1 = texts[0];
        String text2 = texts[1];
        TextView text1View = createTextView(text1, TEXT_SIZE, TEXT_COLOR);

        TextView text2View = createTextView(text2, TEXT_SIZE, TEXT_COLOR);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftLayout.addView(text1View, params3);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftLayout.addView(text2View, params4);

        // The title is treated as an image URL.
        if (!TextUtils.isEmpty(accidentBubbleBitmapOpt.getTitle())) {
            Bitmap image = BitmapUtil.loadBitmapFromUrl(accidentBubbleBitmapOpt.getTitle(), callback );
            if (image != null) {

                ImageView imageView = new AppCompatImageView(context) {

                    // Built once on the first draw from the size measured at that moment, then
                    // reused on every later draw.
                    Path mPath = null;

                    final float mRadius = DisplayUtils.dip2px(getContext() , 5);

                    @Override
                    protected void onDraw(Canvas canvas) {

                        Path path = null;
                        if (mPath != null) {
                            path = mPath;
                        } else {
                            path = mPath = new Path();
                            // The float overload of addRoundRect exists only from API 21, so older
                            // devices get a plain rectangle with square corners.
                            if (Build.VERSION.SDK_INT >= 21) {
                                path.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mRadius, mRadius, Path.Direction.CW);
                            } else {
                                path.addRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Path.Direction.CW);
                            }
                        }
                        // The clip is set before super.onDraw so image pixels outside the shape
                        // are discarded. The stroke drawn afterwards is clipped too, so only its
                        // inner half shows: about 0.75dp of the 1.5dp width.
                        canvas.clipPath(path);
                        super.onDraw(canvas);
                        if (canvas != null) {
                            canvas.drawPath(path, strokePaint);
                        }
                    }
                };

                // CENTER_CROP fills the 33dp square while keeping the aspect ratio and crops the
                // overflow.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageView.setImageBitmap(image);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context,33), DisplayUtils.dip2px(context,33));
                // Left 7, top 6.5, right 0 and bottom 6 dp; the right margin is 0 because the text
                // column already has its own 5dp left margin.
                margins = new int[] {DisplayUtils.dip2px(context, 7), DisplayUtils.dip2px(context, 6.5f), 0,
                        DisplayUtils.dip2px(context, 6)};
                imageParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
                // Index 0 places the image before leftLayout, putting it on the left in horizontal
                // order.
                outerLayout.addView(imageView, 0, imageParams);
                // Uses this class's cached loader rather than BitmapUtil.getNinePatchDrawable,
                // which buildBubbleBitmap calls.
                Drawable ninePatchDrawable = getNinePatchDrawable(context,
                        accidentBubbleBitmapOpt.getSubtitle());
                outerLayout.setBackgroundDrawable(ninePatchDrawable);
                bitmap = BitmapUtil.convertViewToBitmap(outerLayout);
                return bitmap;
            } else {
                return buildBubbleBitmap(accidentBubbleBitmapOpt, opt);
            }
        } else {
            return buildBubbleBitmap(accidentBubbleBitmapOpt, opt);

        }

    }

    /**
     * Builds a centered, single-line, fake-bold label with its size in dip units, matching the
     * styling that buildBubbleBitmap applies to its XML views.
     */
    private TextView createTextView(String text, int textSize, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        // Reverses the horizontal scrolling that setSingleLine turns on.
        view.setHorizontallyScrolling(false);
        TextPaint textPaint = view.getPaint();
        textPaint.setFakeBoldText(true);
        return view;
    }

    /**
     * Returns the cached drawable if present. Otherwise it decodes the asset named by subtitle,
     * builds a density-scaled nine-patch from it and caches it. A missing asset or any exception
     * returns null, because drawable is still null at that point.
     */
    public Drawable getNinePatchDrawable(Context context, String subtitle) {
        Drawable drawable = null;
        try {
            drawable = getCacheDrawable(BITMAP_KEY_PREFIX + subtitle);
            if (drawable != null) {
                return drawable;
            }
            Bitmap bitmap = BitmapUtil.getBitmapFromAsset(context, subtitle);
            if (bitmap == null) {
                return null;
            }

            // Marks the asset as authored at 480 dpi so the target-density call scales it: a 96px
            // edge becomes 64px on a 320 dpi screen (96 × 320 / 480).
            bitmap.setDensity(480);
            NinePatchDrawable ninePathDrawableFromBitmap = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmap);
            ninePathDrawableFromBitmap.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);

            // Only successful results are stored, so a missing asset is decoded again on every
            // call.
            putCacheDrawable(BITMAP_KEY_PREFIX + subtitle, ninePathDrawableFromBitmap);

            return ninePathDrawableFromBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
