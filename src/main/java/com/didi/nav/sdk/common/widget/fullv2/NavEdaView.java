/*
 * Shows remaining distance as a value text and a unit text side by side, hiding either one whose
 * text is empty. setTexts stores both strings in fields as it updates the two TextViews, and
 * getEdaText rebuilds the combined text from those fields.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavEdaView extends SkinLinearLayout {
    private SkinResources skinStyle = SkinManager.getCurrentSkin();
    private static final String TAG = "NavEdaView";
    private TextView valueTextView, unitTextView;
    /**
     * Empty whenever its TextView is hidden, so getEdaText returns only what is on screen.
     */
    private String valueText = "";
    private String unitText = "";

    public NavEdaView(Context context) {
        this(context, null);
    }

    public NavEdaView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavEdaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.nav_eda_view, this);
        // Horizontal orientation keeps the value and the unit on one line.
        this.setOrientation(LinearLayout.HORIZONTAL);
        valueTextView = findViewById(R.id.edaValueTv);
        unitTextView = findViewById(R.id.edaUnitTv);
    }

    public void setTexts(String value, String unit) {
        if (!TextUtils.isEmpty(value)) {
            this.valueText = value;
            valueTextView.setText(value);
            valueTextView.setVisibility(View.VISIBLE);
        } else {
            this.valueText = "";
            valueTextView.setVisibility(View.GONE);
        }
        //单位
        if (!TextUtils.isEmpty(unit)) {
            this.unitText = unit;
            unitTextView.setText(unit);
            unitTextView.setVisibility(View.VISIBLE);
        } else {
            this.unitText = "";
            unitTextView.setVisibility(View.GONE);
        }
        //刷新
        this.requestLayout();
    }

    public String getEdaText() {
        StringBuilder edaText = new StringBuilder();
        // Both parts empty gives ""; a value of 12 with a unit of km gives "12km".
        if (!TextUtils.isEmpty(valueText) || !TextUtils.isEmpty(unitText)) {
            edaText.append(valueText);
            edaText.append(unitText);
        }
        return edaText.toString();
    }
}
