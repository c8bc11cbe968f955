/*
 * Shows one avoid-jam route option as a card. It fills the card's child views from a route's ETA,
 * distance, traffic-light count and toll, and colors them from the current skin and a highlight
 * flag. applySkin, setDayNight and setHighLight all end in updateColors, and the skin stored by
 * applySkin is reused when only the highlight changes. fitToWidth measures the filled rows, so it
 * only gives a useful result after setEtaEdaLightTollInfo has filled them. When space runs short
 * it shrinks text and margins, then hides the traffic lights, and shortens the minute unit.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLogUtils;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.navi.outer.navigation.DynamicRouteListener;

/**
 * 躲避拥堵路线item view
 */
public class NavAvoidJamItemViewV9 extends SkinLinearLayout {

    private static final String TAG = "NavAvoidJamItemViewV9";

    /**
     * Child views are looked up once in the constructor and never reassigned.
     */
    private final TextView routeTagView;
    private final TextView etaHourValue, etaHourUnit;
    private final TextView etaMinuteValue, etaMinuteUnit;
    private final TextView edaValue, edaUnit;
    private final TextView trafficLightNum;
    private final ImageView trafficLightImage;
    private final TextView tollText;
    /**
     * These two rows are the ones fitToWidth measures against the available width.
     */
    private final ViewGroup edaLayout, etaLayout;

    /**
     * Together these two fields decide the colors. The skin starts as the default, so setHighLight
     * works even before any applySkin call.
     */
    private boolean highLight = false;
    private SkinResources skinResources = SkinManager.getDefaultSkin();

    public NavAvoidJamItemViewV9(Context context) {
        this(context, null);
    }

    public NavAvoidJamItemViewV9(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavAvoidJamItemViewV9(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Zero width with weight 1 makes sibling items share a horizontal LinearLayout parent's
        // width equally.
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.nav_avoid_jam_item_view_v9,
                this, true);

        routeTagView = findViewById(R.id.avoid_jam_route_tag);
        etaHourValue = findViewById(R.id.avoid_jam_eta_hour_value);
        etaHourUnit = findViewById(R.id.avoid_jam_eta_hour_unit);
        etaMinuteValue = findViewById(R.id.avoid_jam_eta_minute_value);
        etaMinuteUnit = findViewById(R.id.avoid_jam_eta_minute_unit);
        edaValue = findViewById(R.id.avoid_jam_eda_value);
        edaUnit = findViewById(R.id.avoid_jam_eda_unit);
        trafficLightNum = findViewById(R.id.avoid_jam_traffic_light_num);
        trafficLightImage = findViewById(R.id.avoid_jam_traffic_light_img);
        tollText = findViewById(R.id.avoid_jam_toll_text);
        edaLayout = findViewById(R.id.avoid_jam_eda_layout);
        etaLayout = findViewById(R.id.avoid_jam_eta_layout);

        // The OTF font is tried first and the TTF is the fallback. If both fail, the ETA views
        // keep their layout typeface and only errors are logged.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BarlowSemiCondensed-SemiBold.otf");
            etaHourValue.setTypeface(typeface);
            etaMinuteValue.setTypeface(typeface);
            etaHourUnit.setTypeface(typeface);
            etaMinuteUnit.setTypeface(typeface);
        } catch (Exception e) {
            NavLogUtils.logError(TAG, "read font1 failed!" + e.getMessage());

            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/barlowsemicondensedbold.ttf");

                etaHourValue.setTypeface(typeface);
                etaMinuteValue.setTypeface(typeface);
                etaHourUnit.setTypeface(typeface);
                etaMinuteUnit.setTypeface(typeface);
            } catch (Exception e2) {
                NavLogUtils.logError(TAG, "read font2 failed!" + e2.getMessage());
            }
        }

    }

    @Override
    public void applySkin(SkinResources skinResources) {
        super.applySkin(skinResources);
        // The skin is stored before recoloring so that later setHighLight calls recolor against
        // it.
        this.skinResources = skinResources;
        updateColors(skinResources);
    }

    public void setDayNight(boolean isNight) {
        applySkin(isNight ? NightSkin.getInstance() : SkinManager.getDefaultSkin());
    }

    /**
     * Highlighted cards get the selected text color and a head background. Otherwise headBg stays
     * null, which clears routeTagView's background at the end.
     */
    private void updateColors(SkinResources skinResource) {
        int color;
        Drawable headBg = null;
        if (highLight) {
            // 高亮
            color = loadColor(skinResource.getResId("nav_avoid_jam_text_color_selected"));
            headBg = loadDrawable(skinResource.getResId("nav_avoid_jam_head_background_selected_v9"));
        } else {
            // 非高亮
            color = loadColor(skinResource.getResId("nav_avoid_jam_text_color_unselected_v9"));
        }
        routeTagView.setTextColor(color);
        etaHourValue.setTextColor(color);
        etaHourUnit.setTextColor(color);
        etaMinuteValue.setTextColor(color);
        etaMinuteUnit.setTextColor(color);
        edaUnit.setTextColor(color);
        edaValue.setTextColor(color);
        trafficLightNum.setTextColor(color);
        tollText.setTextColor(color);

        // The same drawable resource serves both states and is recolored by tint. mutate() keeps
        // the tint from leaking into the drawable's shared state used by other views.
        Drawable drawable = loadDrawable(R.drawable.nav_avoid_jam_light_img_unselected_night_v9);
        drawable.mutate();
        drawable.setTint(color);
        trafficLightImage.setImageDrawable(drawable);

        routeTagView.setBackground(headBg);
    }


    public void setEtaEdaLightTollInfo(DynamicRouteListener.RouteSimpleInfo route) {
        if (route == null) {
            NavLogUtils.logError(TAG, "setData route is null!");
            return;
        }
        NavLogUtils.logInfo(TAG, "setEtaEdaLightTollInfo, route = " + route);
        // The minute row is always filled; whether the hour row shows is decided below.
        int etaTime = DisplayUtils2.etaToMinutes(route.eta);
        etaMinuteValue.setText(DisplayUtils2.formatEtaValue(etaTime, true));
        etaMinuteUnit.setText(DisplayUtils2.formatEtaUnit(getContext(), etaTime, true));

        // The hour row shows only for more than 60 minutes that are not whole hours. For example,
        // 125 shows it, while 120 and 60 hide it.
        if (etaTime > 60 && etaTime % 60 > 0) {
            etaHourValue.setVisibility(VISIBLE);
            etaHourUnit.setVisibility(VISIBLE);
            etaHourValue.setText(DisplayUtils2.formatEtaValue(etaTime, false));
            etaHourUnit.setText(DisplayUtils2.formatEtaUnit(getContext(), etaTime, false));
        } else {
            etaHourValue.setVisibility(GONE);
            etaHourUnit.setVisibility(GONE);
        }

        // The cast drops any fractional part of eda before formatting.
        int eda = (int) route.eda;
        edaValue.setText(DisplayUtils2.formatDistanceValue(eda));
        edaUnit.setText(DisplayUtils2.formatDistanceUnit(eda));

        long trafficLightCount = route.trafficLightCnt;
        // A zero or negative count hides both the icon and the number, but the text is still set.
        // This also re-shows lights that fitToWidth hid earlier once the count is positive.
        trafficLightImage.setVisibility(trafficLightCount <= 0 ? GONE : VISIBLE);
        trafficLightNum.setVisibility(trafficLightCount <= 0 ? GONE : VISIBLE);
        trafficLightNum.setText(String.valueOf(trafficLightCount));

        int toll = route.money;
        // The toll text is set even when hidden; a toll of 0 gives a hidden "¥0".
        tollText.setVisibility(toll > 0 ? VISIBLE : GONE);
        tollText.setText("¥" + toll);
    }


    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
        updateColors(skinResources);
    }

    public void setTvRouteTagText(String str) {
        routeTagView.setText(str);
    }

    // 宽度不足时缩小字号和间距，仍不足则隐藏红绿灯；时间单位改为"分"
    public void fitToWidth(int totalAvailableWidth) {
        // Both rows are measured unconstrained to get their natural widths for the fit checks
        // below.
        measureChild(edaLayout, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measureChild(etaLayout, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int edaLayoutWidth = edaLayout.getMeasuredWidth();
        int layoutPaddingLeft = DisplayUtils2.dp2px(getContext(), 15);
        int offset = 20;

        // The row fits only if its width plus 15dp padding plus 20 raw pixels is within the total.
        // For example, at density 3 with a total of 300 px, the row must be at most 235 px.
        if (edaLayoutWidth + layoutPaddingLeft + offset > totalAvailableWidth) {
            edaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            trafficLightNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tollText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            edaUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            int extraMargin = 4;
            int margin = DisplayUtils2.dp2px(getContext(), extraMargin);
            MarginLayoutParams layoutParams = (MarginLayoutParams) tollText.getLayoutParams();
            layoutParams.leftMargin = margin;
            tollText.setLayoutParams(layoutParams);

            MarginLayoutParams layoutParams2 = (MarginLayoutParams) trafficLightImage.getLayoutParams();
            layoutParams2.leftMargin = margin;
            trafficLightImage.setLayoutParams(layoutParams2);
            // The distance row is measured again after shrinking, to decide whether the traffic
            // lights must also go.
            measureChild(edaLayout, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // Nothing in this method restores sizes, margins or visibility, so a later call with
            // more width keeps the reduced state.
            if (edaLayout.getMeasuredWidth() + layoutPaddingLeft + offset > totalAvailableWidth) {
                trafficLightNum.setVisibility(GONE);
                trafficLightImage.setVisibility(GONE);
            }
        }

        // This check uses the ETA width measured at the start. Its unit text is replaced with "分"
        // and is overwritten by the next setEtaEdaLightTollInfo call.
        if (etaLayout.getMeasuredWidth() + layoutPaddingLeft + offset > totalAvailableWidth) {
            etaMinuteUnit.setText("分");
        }
    }

    @Override
    protected Drawable loadDrawable(int id) {
        return getResources().getDrawable(id);
    }

    @Override
    protected int loadColor(int id) {
        return getResources().getColor(id);
    }
}
