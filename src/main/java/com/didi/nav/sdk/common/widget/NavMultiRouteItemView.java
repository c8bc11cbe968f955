/*
 * Renders one route option: a tag, the travel time split into hour and minute parts, distance,
 * traffic-light count and toll, all recolored by the current skin and selection. setData fills
 * texts and visibility from a NavRoute, renderTheme colors them, and adjustLayout shrinks fonts,
 * margins or content to fit a given width. applyTheme stores the theme in skinTheme so setSelected
 * can re-render with it, and setDayNight picks the day or night skin through applyTheme.
 * adjustLayout measures the current texts, so it belongs after setData.
 */
package com.didi.nav.sdk.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.NavRoute;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.skin.NightSkin;
import com.didi.nav.sdk.common.widget.skin.SkinLinearLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

import java.util.Locale;

public class NavMultiRouteItemView extends SkinLinearLayout {
    private static final String TAG = "NavMultiRouteItemView";
    private final TextView tagView;
    private final TextView hourValueView;
    private final TextView hourUnitView;
    private final TextView minuteValueView;
    private final TextView minuteUnitView;
    private final TextView edaValueView;
    private final TextView edaUnitView;
    private final TextView trafficLightText;
    private final ImageView trafficLightIcon;
    private final TextView tollInfoView;
    private final ViewGroup edaTollParent;
    private final ViewGroup etaParent;

    private SkinResources skinTheme = SkinManager.getDaySkin();
    /**
     * Selection flag read by renderTheme; the setSelected override below records it here and
     * redraws, without passing it on to the superclass.
     */
    private boolean selected = false;

    public NavMultiRouteItemView(Context context) {
        this(context, null);
    }

    public NavMultiRouteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavMultiRouteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.nav_multi_routes_view_item, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        tagView = findViewById(R.id.tv_route_tag);
        hourValueView = findViewById(R.id.tv_eta_value_hour);
        hourUnitView = findViewById(R.id.tv_eta_unit_hour);
        minuteValueView = findViewById(R.id.tv_eta_value_minute);
        minuteUnitView = findViewById(R.id.tv_eta_unit_minute);
        edaValueView = findViewById(R.id.tv_eda_value);
        edaUnitView = findViewById(R.id.tv_eda_unit);
        trafficLightText = findViewById(R.id.tv_traffic_light);
        trafficLightIcon = findViewById(R.id.iv_traffic_light);
        tollInfoView = findViewById(R.id.tv_toll_info);
        edaTollParent = findViewById(R.id.ll_eda_toll_parent);
        etaParent = findViewById(R.id.ll_eta_parent);

        int paddingHorizontal = DisplayUtils2.dpToPx(context, 5);
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        // Tries the first bundled font asset and, if loading or applying it throws, falls back to
        // the second; if both fail the views keep the typeface from the layout and only a log line
        // records it.
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/BarlowSemiCondensed-SemiBold.otf");
            hourValueView.setTypeface(tf);
            minuteValueView.setTypeface(tf);
            edaValueView.setTypeface(tf);
            tollInfoView.setTypeface(tf);
            trafficLightText.setTypeface(tf);
            edaUnitView.setTypeface(tf);
            hourUnitView.setTypeface(tf);
            minuteUnitView.setTypeface(tf);
            tagView.setTypeface(tf);
        } catch (Exception e) {
            NavLog.log(TAG, "read font1 failed!" + e.getMessage());

            try {
                Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(),
                        "fonts/barlowsemicondensedbold.ttf");
                hourValueView.setTypeface(tf2);
                minuteValueView.setTypeface(tf2);
                edaValueView.setTypeface(tf2);
                tollInfoView.setTypeface(tf2);
                trafficLightText.setTypeface(tf2);
                edaUnitView.setTypeface(tf2);
                hourUnitView.setTypeface(tf2);
                minuteUnitView.setTypeface(tf2);
                tagView.setTypeface(tf2);
            } catch (Exception e1) {
                NavLog.log(TAG, "read font2 failed!" + e1.getMessage());
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Redraws with the last theme stored by applyTheme, or with the day skin if none has been
        // applied yet.
        renderTheme(skinTheme);
    }

    @Override
    public void applyTheme(SkinResources themeValues) {
        super.applyTheme(themeValues);
        skinTheme = themeValues;
        renderTheme(themeValues);
    }

    private void renderTheme(SkinResources themeValues) {
        int textColor, drawableColor;
        // Stays null when not selected, so the tag background is cleared and only the selected
        // item gets the themed tag drawable.
        Drawable routeTagBg = null;
        if (selected) {
            textColor = parseColor(themeValues.getValue("ful_nav_multi_route_text_selected"));
            drawableColor = parseColor(themeValues.getValue("ful_nav_multi_route_traffic_light_color_selected"));
            routeTagBg = getDrawable(themeValues.getValue("ful_nav_multi_route_tag_drawable"));
        } else {
            textColor = parseColor(themeValues.getValue("ful_nav_multi_route_text"));
            drawableColor = parseColor(themeValues.getValue("ful_nav_multi_route_traffic_light_color"));
        }

        // tag
        tagView.setTextColor(textColor);

        // eta
        hourValueView.setTextColor(textColor);
        hourUnitView.setTextColor(textColor);
        minuteValueView.setTextColor(textColor);
        minuteUnitView.setTextColor(textColor);

        // eda, toll, traffic info
        edaUnitView.setTextColor(textColor);
        edaValueView.setTextColor(textColor);
        trafficLightText.setTextColor(textColor);
        tollInfoView.setTextColor(textColor);

        // mutate gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        Drawable trafficDrawable = getDrawable(R.drawable.nav_multi_routes_traffic_light_day);
        trafficDrawable.mutate();
        trafficDrawable.setTint(drawableColor);
        trafficLightIcon.setImageDrawable(trafficDrawable);

        tagView.setBackground(routeTagBg);
    }

    public void setDayNight(boolean isNight) {
        applyTheme(isNight ? NightSkin.getInstance() : SkinManager.getDaySkin());
    }

    public void setData(NavRoute route, int index) {
        // A null route only logs and keeps whatever the view showed before.
        if (route == null) {
            NavLog.log(TAG, "setData route is null!");
            return;
        }
        //- 显示路线标签
        String text = route.tagText;
        if (TextUtils.isEmpty(text)) {
            tagView.setVisibility(GONE);
        } else {

            // Index 0 is the current route: its tag is used as is when it already contains 当前,
            // otherwise the string resource is used as a format with the tag text as its one
            // argument.
            if (index == 0) {
                //- 第一条为当前路线
                if (text.contains("当前")) {
                    //- 已含 “当前”
                    tagView.setText(text);
                } else {
                    //- 不含 “当前”，加上当前路线前缀
                    tagView.setText(String.format(Locale.CHINA,
                            getContext().getString(R.string.nav_multi_route_current_route_tag_preffix),
                            text));
                }
            } else {
                //- 其他路线显示
                tagView.setText(text);
            }
            tagView.setVisibility(VISIBLE);
        }

        //- 显示距离
        int eda = (int) route.edaTime;
        edaValueView.setText(DisplayUtils2.formatEdaValue(eda));
        edaUnitView.setText(DisplayUtils2.formatEdaUnit(eda));

        long tlCount = route.trafficLightCount;
        // Zero or negative counts hide both the number and the icon; any positive count is shown
        // as plain digits.
        if (tlCount > 0) {
            trafficLightText.setVisibility(VISIBLE);
            trafficLightIcon.setVisibility(VISIBLE);
            trafficLightText.setText(String.valueOf(tlCount));
        } else {
            trafficLightText.setVisibility(GONE);
            trafficLightIcon.setVisibility(GONE);
        }
        String routeTag = route.routeTag;

        // routeTag is shown as the toll text with a ¥ prefix, e.g. 5 becomes ¥5; empty or null
        // hides the view.
        if (TextUtils.isEmpty(routeTag)) {
            tollInfoView.setVisibility(GONE);
        } else {
            tollInfoView.setVisibility(VISIBLE);
            tollInfoView.setText("¥" + routeTag);
        }


        //- 先显示分钟部分
        int eta =  DisplayUtils2.getEtaMinutes(route.etaTime);
        // Minute views are made visible on every call because an earlier whole-hour route may have
        // hidden them.
        minuteValueView.setVisibility(VISIBLE);
        minuteUnitView.setVisibility(VISIBLE);
        minuteValueView.setText(DisplayUtils2.formatTimeValue(eta, true));
        minuteUnitView.setText(DisplayUtils2.formatTimeUnit(getContext(), eta, true));

        // Hours appear from 60 minutes up: 45 shows minutes only, 125 shows both parts, and 120
        // hides the minute part since 120 % 60 is 0.
        if (eta >= 60) {
            //- 显示小时部分
            hourValueView.setVisibility(VISIBLE);
            hourUnitView.setVisibility(VISIBLE);
            hourValueView.setText(DisplayUtils2.formatTimeValue(eta, false));
            hourUnitView.setText(DisplayUtils2.formatTimeUnit(getContext(), eta, false));

            if (eta % 60 == 0) {
                //- 整小时时隐藏分钟部分
                minuteValueView.setVisibility(GONE);
                minuteUnitView.setVisibility(GONE);
            }
        } else {
            hourValueView.setVisibility(GONE);
            hourUnitView.setVisibility(GONE);
        }
    }

    /**
     * 距离、红绿灯、收费信息或耗时显示过宽时，缩小字号、收紧间距或隐藏部分内容
     *
     * @param maxWidth 可用宽度
     */
    public void adjustLayout(int maxWidth) {
        // UNSPECIFIED specs make each group report the width its current content wants, with no
        // parent limit, so texts set by setData must already be in place.
        measureChild(
                edaTollParent,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        measureChild(
                etaParent,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );

        int w = edaTollParent.getMeasuredWidth();
        int d10 = DisplayUtils2.dpToPx(getContext(), 10);
        //- 留出 10dp 间距
        if (w + d10 >= maxWidth) {
            //- 调整为 15dp
            edaValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            trafficLightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tollInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            //- 距离单位调整为 12dp
            edaUnitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            //- 调整间距
            int d5 = DisplayUtils2.dpToPx(getContext(), 4);
            MarginLayoutParams params = (MarginLayoutParams) tollInfoView.getLayoutParams();
            params.leftMargin = d5;
            tollInfoView.setLayoutParams(params);

            MarginLayoutParams params1 = (MarginLayoutParams) trafficLightIcon.getLayoutParams();
            params1.leftMargin = d5;
            trafficLightIcon.setLayoutParams(params1);

            //- 重新测量一次
            measureChild(
                    edaTollParent,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int ww = edaTollParent.getMeasuredWidth();

            if (ww + d10 >= maxWidth) {
                trafficLightText.setVisibility(GONE);
                trafficLightIcon.setVisibility(GONE);
            }
        }

        //- etaParent 放不下时，分钟单位改用简写
        if (etaParent.getMeasuredWidth() + d10 > maxWidth) {
            minuteUnitView.setText("分");
        }
    }
}
