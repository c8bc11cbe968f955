/*
 * A TextView whose text is drawn slightly heavier by stroking each glyph's outline as well as
 * filling it; the four constructors only pass through to TextView.
 */
package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OneSdkBoldTextView extends TextView {
    public OneSdkBoldTextView(Context context) {
        super(context);
    }

    public OneSdkBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneSdkBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneSdkBoldTextView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set on every draw, just before TextView paints, so the fill-and-stroke style and 1-pixel
        // stroke apply each time the view renders.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(1);
        super.onDraw(canvas);
    }
}
