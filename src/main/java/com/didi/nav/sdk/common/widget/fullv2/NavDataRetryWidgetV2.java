/*
 * Shows a retry prompt after route data fails to load, with the tail of the text drawn in a
 * highlight color. initViews colors the layout's text from the ninth character on, and
 * setRetryText replaces it with new text colored from an index the caller gives. Taps on the text
 * pass a debounce check before reaching the caller's listener. The root view takes other taps
 * until clearRetryClickListener removes both listeners.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;

/**
 * 路线数据加载失败后的重试控件
 */
public class NavDataRetryWidgetV2 extends RelativeLayout {
    private TextView retryText;

    public NavDataRetryWidgetV2(Context context) {
        this(context, null);
    }

    public NavDataRetryWidgetV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public NavDataRetryWidgetV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.nav_data_retry_view_v2, this);
        retryText = (TextView) findViewById(R.id.navDataRetryText);
        retryText.getPaint().setFakeBoldText(true);
        // The layout text must have at least 8 characters. The span covers index 8 to the end, and
        // a shorter text would make setSpan throw.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(retryText.getText());
        spannableStringBuilder.setSpan(
               new ForegroundColorSpan(getResources().getColor(R.color.nav_retry_text_color)),
                8,
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
        retryText.setText(spannableStringBuilder);
        // 拦截点击，避免穿透到下层
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * startSpanText must lie between 0 and the text length, and the color covers it to the end.
     * For example, "Retry now" with 6 colors "now".
     */
    public void setRetryText(String retryTextStr, int startSpanText) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(retryTextStr);
        spannableStringBuilder.setSpan(
               new ForegroundColorSpan(getResources().getColor(R.color.nav_retry_text_color)),
                startSpanText,
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
        retryText.setText(spannableStringBuilder);
    }

    public void setNavRetryTextSize(int size) {
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 设置点击事件
     *
     * @param listener 监听
     */
    public void setRetryClickListener(OnClickListener listener) {
        // The caller's listener is wrapped, so each call replaces the previous one. A null
        // listener still installs the wrapper, which then does nothing on tap.
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DisplayUtils2.isFastClick reports as too fast are dropped before they
                // reach the caller.
                if (DisplayUtils2.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 清除点击事件
     */
    public void clearRetryClickListener() {
        retryText.setOnClickListener(null);
        setOnClickListener(null);
    }
}
