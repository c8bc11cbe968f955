/*
 * An ImageView whose measured height is its measured width times the image_ratio attribute, which
 * defaults to 1 and gives a square.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltelin.driver.R;

public class RatioImageView extends ImageView {
    private static final float DEFAULT_RATIO = 1.0f;

    private float imageRatio = DEFAULT_RATIO;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * With no attributes, such as from the one-argument constructor, the ratio stays at 1.0.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageStyle, defStyleAttr, 0);
        if (ta != null) {
            imageRatio = ta.getFloat(R.styleable.RatioImageStyle_image_ratio, DEFAULT_RATIO);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 or less, or a width of 0 or less, keeps the size super measured.
        if (imageRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        if (width <= 0) {
            return;
        }
        // Width 300 with ratio 0.5 gives height 150; the cast truncates, so 0.333 gives 99 rather
        // than 99.9.
        setMeasuredDimension(width, (int) (width * imageRatio));
    }
}
