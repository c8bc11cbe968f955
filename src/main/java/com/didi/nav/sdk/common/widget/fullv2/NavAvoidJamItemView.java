/*
 * Shows one avoid-jam route choice as a vertical card: a tag line, then ETA, distance,
 * traffic-light count and toll. The caller fills the text with setEtaEdaLightTollInfo and
 * setTvRouteTagText, then picks colours through setSkin, setDayNight or setHighLight. Both colour
 * paths end in applySkin, which reads the stored skin and the highLight flag, so either can be
 * called first. fitContentToWidth shrinks or hides parts once the data is set and the available
 * width is known.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.navi.outer.navigation.DynamicRouteListener;

/**
 * 避堵路线的item控件
 */
public class NavAvoidJamItemView extends SkinLinearLayout {
    private static final String TAG = "NavAvoidJamItemView";
    private final TextView routeTagView;
    private final TextView etaHourValue;
    private final TextView etaHourUnit;
    private final TextView etaMinuteValue;
    private final TextView etaMinuteUnit;

    private final TextView edaValue;
    private final TextView edaUnit;

    private final TextView tollText;
    private final TextView trafficLightNum;
    private final ImageView trafficLightImg;

    private final ViewGroup edaLayout;
    private final ViewGroup etaLayout;

    /**
     * Starts as the day skin, so setHighLight works before any setSkin call. Each setSkin call
     * replaces it.
     */
    private SkinResources skinResources = SkinManager.getDaySkin();
    private boolean highLight = false;


    public NavAvoidJamItemView(Context context) {
        this(context, null);
    }

    public NavAvoidJamItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavAvoidJamItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero width with weight 1 lets several items share a horizontal parent row in equal
        // parts.
        setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.nav_avoid_jam_item_view, this, true);
        routeTagView = findViewById(R.id.avoid_jam_route_tag);

        etaHourValue = findViewById(R.id.avoid_jam_eta_hour_value);
        etaHourUnit = findViewById(R.id.avoid_jam_eta_hour_unit);
        etaMinuteValue = findViewById(R.id.avoid_jam_eta_minute_value);
        etaMinuteUnit = findViewById(R.id.avoid_jam_eta_minute_unit);
        edaValue = findViewById(R.id.avoid_jam_eda_value);
        edaUnit = findViewById(R.id.avoid_jam_eda_unit);
        trafficLightNum = findViewById(R.id.avoid_jam_traffic_light_num);
        trafficLightImg = findViewById(R.id.avoid_jam_traffic_light_img);
        tollText = findViewById(R.id.avoid_jam_toll_text);

        edaLayout = findViewById(R.id.avoid_jam_eda_layout);
        etaLayout = findViewById(R.id.avoid_jam_eta_layout);

        // Tries the first font asset and falls back to the second. If both fail, the views keep
        // their default typeface and only a log line is written.
        try {
            Typeface face = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/BarlowSemiCondensed-SemiBold.otf");
            etaHourValue.setTypeface(face);
            etaMinuteValue.setTypeface(face);
            edaValue.setTypeface(face);
            tollText.setTypeface(face);
            trafficLightNum.setTypeface(face);
            edaUnit.setTypeface(face);
            etaHourUnit.setTypeface(face);
            etaMinuteUnit.setTypeface(face);
            routeTagView.setTypeface(face);
        } catch (Exception e) {
            NavLogger.e(TAG, "read font1 failed!" + e.getMessage());
            try {
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/barlowsemicondensedbold.ttf");
                etaHourValue.setTypeface(face);
                etaMinuteValue.setTypeface(face);
                edaValue.setTypeface(face);
                tollText.setTypeface(face);
                trafficLightNum.setTypeface(face);
                edaUnit.setTypeface(face);
                etaHourUnit.setTypeface(face);
                etaMinuteUnit.setTypeface(face);
                routeTagView.setTypeface(face);
            } catch (Exception exception) {
                NavLogger.e(TAG, "read font2 failed!" + exception.getMessage());
            }
        }
    }

    @Override
    public void setSkin(SkinResources skinResources) {
        super.setSkin(skinResources);
        this.skinResources = skinResources;
        applySkin(skinResources);
    }

    /**
     * true selects the night skin and false the day skin.
     */
    public void setDayNight(boolean tag) {
        setSkin(tag ? NightSkin.getSkin() : SkinManager.getDaySkin());
    }

    /**
     * Highlighted items get the selected text colour and a head background on the tag. Other items
     * get the unselected colour and no tag background.
     */
    public void applySkin(SkinResources resources) {
        int textColor;
        Drawable background;
        if (highLight) {
            textColor = getColor(resources.getResourceId("nav_avoid_jam_text_color_selected"));
            background = getDrawable(resources.getResourceId("nav_avoid_jam_head_background_selected"));
        } else {
            textColor = getColor(resources.getResourceId("nav_avoid_jam_text_color_unselected"));
            background = null;
        }

        routeTagView.setTextColor(textColor);

        etaHourValue.setTextColor(textColor);
        etaHourUnit.setTextColor(textColor);
        etaMinuteValue.setTextColor(textColor);
        etaMinuteUnit.setTextColor(textColor);
        edaUnit.setTextColor(textColor);
        edaValue.setTextColor(textColor);
        trafficLightNum.setTextColor(textColor);
        tollText.setTextColor(textColor);

        // The same light image is used in every state and only its tint changes. mutate keeps the
        // tint from spreading to other drawables loaded from the same resource.
        Drawable trafficLightDrawable = getDrawable(R.drawable.nav_avoid_jam_light_img_unselected_night);
        trafficLightDrawable.mutate();
        trafficLightDrawable.setTint(textColor);
        trafficLightImg.setImageDrawable(trafficLightDrawable);

        routeTagView.setBackground(background);
    }

    /**
     * A null route is only logged, and every view keeps its previous content.
     */
    public void setEtaEdaLightTollInfo(DynamicRouteListener.RouteSimpleInfo route) {
        if (route == null) {
            NavLogger.e(TAG, "setData route is null!");
            return;
        }
        NavLogger.i(TAG, "setEtaEdaLightTollInfo, route = " + route);
        int eta = DisplayUtils.roundValue(route.eta);
        etaMinuteValue.setText(DisplayUtils.formatValue(eta, true));
        etaMinuteUnit.setText(DisplayUtils.formatUnit(getContext(), eta, true));
        // Hour views appear only when eta is over 60 and not an exact multiple of 60. For 125, 125
        // % 60 = 5, so they show. For 120 or 60 they stay gone.
        if (eta > 60 && eta % 60 > 0) {
            etaHourValue.setVisibility(VISIBLE);
            etaHourUnit.setVisibility(VISIBLE);
            etaHourValue.setText(DisplayUtils.formatValue(eta, false));
            etaHourUnit.setText(DisplayUtils.formatUnit(getContext(), eta, false));
        } else {
            etaHourValue.setVisibility(GONE);
            etaHourUnit.setVisibility(GONE);
        }

        // The cast drops any fraction of the distance before it is formatted.
        int edaInt = (int) route.eda;
        edaValue.setText(DisplayUtils.formatDistance(edaInt));
        edaUnit.setText(DisplayUtils.getUnit(edaInt));

        // 红绿灯
        final long trafficLightCnt = route.trafficLightCnt;
        // A zero or negative count hides both the icon and the number. The text is still set
        // either way.
        trafficLightImg.setVisibility(trafficLightCnt <= 0 ? GONE : VISIBLE);
        trafficLightNum.setVisibility(trafficLightCnt <= 0 ? GONE : VISIBLE);
        trafficLightNum.setText(String.valueOf(trafficLightCnt));

        // 过路费
        final int tolls = route.money;
        // The toll shows only when the amount is positive. For 12 the text is "¥12".
        tollText.setVisibility(tolls > 0 ? VISIBLE : GONE);
        tollText.setText("¥" + tolls);
    }

    /**
     * Only the colours change here. The skin stays whatever setSkin last stored.
     */
    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
        applySkin(skinResources);
    }


    public void setTvRouteTagText(String text) {
        routeTagView.setText(text);
    }

    /**
     * Measures both rows with no width limit, then compares each one, plus 10dp of padding,
     * against the given width.
     */
    public void fitContentToWidth(int widthOfContentCanUse) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measureChild(edaLayout, spec, spec);
        measureChild(etaLayout, spec, spec);

        int edaLayoutWidth = edaLayout.getMeasuredWidth();
        int padding = DisplayUtils.dpToPx(getContext(), 10);
        // First step: smaller distance, light and toll text, with 4dp left margins. The row is
        // then measured again.
        if (edaLayoutWidth + padding >= widthOfContentCanUse) {
            // 先缩小文字看下
            edaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            trafficLightNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tollText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            edaUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            int marginDp4 = DisplayUtils.dpToPx(getContext(), 4);
            MarginLayoutParams layoutParams = (MarginLayoutParams) tollText.getLayoutParams();
            layoutParams.leftMargin = marginDp4;
            tollText.setLayoutParams(layoutParams);
            layoutParams = (MarginLayoutParams) trafficLightImg.getLayoutParams();
            layoutParams.leftMargin = marginDp4;
            trafficLightImg.setLayoutParams(layoutParams);
            measureChild(edaLayout, spec, spec);
            edaLayoutWidth = edaLayout.getMeasuredWidth();
            // Second step: if the row still does not fit, the traffic-light icon and number are
            // hidden.
            if (edaLayoutWidth + padding >= widthOfContentCanUse) {
                trafficLightNum.setVisibility(GONE);
                trafficLightImg.setVisibility(GONE);
            }
        }

        // Uses the measure taken before the distance row was shrunk. The ETA row does not depend
        // on those changes.
        int etaLayoutWidth = etaLayout.getMeasuredWidth();
        // Unlike the distance check, an exact fit passes here, because this test uses > rather
        // than >=.
        if (etaLayoutWidth + padding > widthOfContentCanUse) {
            // Replaces the minute unit with a fixed single-character text. This method never
            // restores sizes, margins, visibility or this text. A later setEtaEdaLightTollInfo
            // resets the light visibility and unit text, but not the sizes or margins.
            etaMinuteUnit.setText("分");
        }
    }

    @Override
    protected Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    @Override
    protected int getColor(int id) {
        return getResources().getColor(id);
    }
}
