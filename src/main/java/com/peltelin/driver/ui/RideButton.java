/*
 * A Button that applies the typeface from FontUtil in each constructor, keeping the default font
 * when none is returned.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltelin.driver.util.FontUtil;

public class RideButton extends Button {
    public RideButton(Context context) {
        super(context);
        applyTypeface();
    }

    public RideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = FontUtil.getTypeface();
        if (typeface != null) {
            // Calls super directly so this class's own setTypeface is not used while the object is
            // still being built.
            super.setTypeface(typeface);
        }
    }
}
