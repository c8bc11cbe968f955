/*
 * Displays a horizontal row of up to two value/unit pairs, the first fed a distance and the second
 * a duration, inflated from a layout resource into this layout. setEta updates the text views and
 * also caches the same strings. getEtaText rebuilds a plain string from that cache, so the text it
 * returns matches what is currently visible. The constructor binds the views, so they exist before
 * setEta can be called.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavEtaView extends SkinLinearLayout {

    private static final String TAG = "NavEtaView";

    private TextView valueView1;
    private TextView unitView1;

    private TextView valueView2;
    private TextView unitView2;

    private SkinResources skin = SkinManager.getCurrentSkin();

    /**
     * Cached copies of the first pair as last shown. They are reset to empty whenever the pair is
     * hidden, which keeps getEtaText in step with the screen.
     */
    private String value1 = "";
    private String unit1 = "";

    private String value2 = "";
    private String unit2 = "";

    public NavEtaView(Context context) {
        this(context, null);
    }

    public NavEtaView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavEtaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Inflating with this view as the root attaches the layout's children here, so the lookups
     * below only succeed after that call.
     */
    private void initViews() {
        inflate(getContext(), R.layout.nav_eta_view, this);
        setOrientation(LinearLayout.HORIZONTAL);

        valueView1 = (TextView) findViewById(R.id.etaValue1Tv);
        unitView1 = (TextView) findViewById(R.id.etaUnit1Tv);

        valueView2 = (TextView) findViewById(R.id.etaValue2Tv);
        unitView2 = (TextView) findViewById(R.id.etaUnit2Tv);
    }

    public void setEta(String distance, String distanceUnit, String duration, String durationUnit) {
        // A pair is shown only when both its value and unit are non-empty. If either is null or
        // empty, both views of that pair go GONE and its cache is cleared. For example,
        // setEta("12", "km", "", "min") shows only the distance.
        if (!TextUtils.isEmpty(distance) && !TextUtils.isEmpty(distanceUnit)) {
            this.value1 = distance;
            this.unit1 = distanceUnit;
            valueView1.setText(distance);
            unitView1.setText(distanceUnit);
            valueView1.setVisibility(VISIBLE);
            unitView1.setVisibility(VISIBLE);
        } else {
            this.value1 = "";
            this.unit1 = "";
            valueView1.setVisibility(GONE);
            unitView1.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(duration) && !TextUtils.isEmpty(durationUnit)) {
            this.value2 = duration;
            this.unit2 = durationUnit;
            valueView2.setText(duration);
            unitView2.setText(durationUnit);
            valueView2.setVisibility(VISIBLE);
            unitView2.setVisibility(VISIBLE);
        } else {
            this.value2 = "";
            this.unit2 = "";
            valueView2.setVisibility(GONE);
            unitView2.setVisibility(GONE);
        }
        // Showing or hiding a pair changes this view's width, so a new layout pass is requested.
        requestLayout();
    }

    /**
     * Joins the value and unit of each cached pair with no separator. The pairs "12"/"km" and
     * "5"/"min" yield "12km5min", and two hidden pairs yield an empty string.
     */
    public String getEtaText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(unit1)) {
            stringBuilder.append(value1);
            stringBuilder.append(unit1);
        }
        if (!TextUtils.isEmpty(value2) && !TextUtils.isEmpty(unit2)) {
            stringBuilder.append(value2);
            stringBuilder.append(unit2);
        }
        return stringBuilder.toString();
    }
}
