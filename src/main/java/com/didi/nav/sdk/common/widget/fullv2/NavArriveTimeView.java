/*
 * Shows an estimated-arrival line made of three text pieces in a row: a prefix, the formatted time
 * and a suffix. The constructors inflate the row layout into this view and keep references to the
 * three text views. setArriveTexts fills them and hides any piece that has no text.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavArriveTimeView extends SkinLinearLayout {
    private static final String TAG = "NavArriveTimeView";

    private TextView prefixText;

    private TextView timeInfoText;

    private TextView suffixText;

    private SkinResources skin = SkinManager.getSkinResources();

    public NavArriveTimeView(Context context) {
        this(context, null);
    }

    public NavArriveTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavArriveTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The other constructors chain down to this one, so inflation happens once per instance.
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.nav_arvtime_view, this);
        // The orientation is set in code so the three pieces always sit side by side in one row.
        setOrientation(HORIZONTAL);
        prefixText = (TextView) findViewById(R.id.arvTimePrefix);
        timeInfoText = (TextView) findViewById(R.id.arvTimeInfo);
        suffixText = (TextView) findViewById(R.id.arvTextSuffix);
    }

    /**
     * 设置预计到达文案
     *
     * @param prefix 前缀文案
     * @param timeInfo 格式化的时间字符串
     * @param suffix 后缀文案
     */
    public void setArriveTexts(String prefix, String timeInfo, String suffix) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the piece with GONE,
        // which frees its space. Example: ("预计", "10:30", null) shows only the prefix and the
        // time.
        if (!TextUtils.isEmpty(prefix)) {
            prefixText.setText(prefix);
            prefixText.setVisibility(VISIBLE);
        } else {
            prefixText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(timeInfo)) {
            timeInfoText.setText(timeInfo);
            timeInfoText.setVisibility(VISIBLE);
        } else {
            timeInfoText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(suffix)) {
            suffixText.setText(suffix);
            suffixText.setVisibility(VISIBLE);
        } else {
            suffixText.setVisibility(GONE);
        }

        // Text and visibility changes alter the child widths in this row, so a single layout pass
        // is requested after all three pieces have been updated.
        requestLayout();
    }
}
