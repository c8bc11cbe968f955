/*
 * Route tip that shows the given text, or a fixed default prompt when the text is null or empty,
 * and becomes visible on each showMessage call. recordDismiss only hides it with GONE.
 */
package com.didi.nav.sdk.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.NavLog;

public class NavZoomMultiRouteTipsView  extends NavMultiRouteTipsView{
    private static final String TAG = "NavZoomMultiRouteTipsView";

    private TextView tipsText;

    public NavZoomMultiRouteTipsView(Context context) {
        this(context, null);
    }

    public NavZoomMultiRouteTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavZoomMultiRouteTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looked up after super() so it finds the view in the hierarchy present once the
        // superclass constructor has run.
        tipsText = findViewById(R.id.tipsTextView);
    }

    public void showMessage(final String tips, final String anchorPointId) {
        NavLog.d(TAG, "show message: " + tips);
        if (!TextUtils.isEmpty(tips)) {
            tipsText.setText(tips);
        } else {
            tipsText.setText("发现更优路线");
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void recordDismiss() {
        setVisibility(GONE);
    }
}
