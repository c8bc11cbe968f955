/*
 * Shows one highway charging facility as a panel with a near form and a far form, chosen by the
 * isNear flag. The constructor inflates the layout into this view and caches its children. The
 * context field is set only when inflation ran, so it also serves as the readiness check.
 * updateFacility sets the panel height, backgrounds, icon, text colors and name visibility, then
 * writes the distance through setDistance and ends with setNearMode, which handles margins and
 * text sizes.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.navi.core.model.NavHighwayFacility;

public class HighSpeedChargeView extends BaseHighSpeedView {
    private ViewGroup chargeLayout;
    private View areaAroundLine;
    private ImageView chargeIcon;
    private TextView chargeAreaName;
    private View areaDivideLine;
    private ViewGroup chargeDistanceLayout;
    private TextView chargeDistanceText;
    private TextView distanceUnit;

    /**
     * Stays null when construction got a null context, which makes updateFacility and setNearMode
     * do nothing.
     */
    private Context context;

    public HighSpeedChargeView(Context context) {
        this(context, null);
    }

    public HighSpeedChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighSpeedChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With no context nothing is inflated and every child field stays null.
        if (context == null) {
            return;
        }
        this.context = context;
        View rootView = inflate(context, R.layout.didi_driver_nav_full_high_speed_charge_panel, this);
        chargeLayout = rootView.findViewById(R.id.high_speed_charge_layout);
        areaAroundLine = rootView.findViewById(R.id.charge_area_around_line);
        chargeIcon = rootView.findViewById(R.id.charge_icon);
        chargeAreaName = rootView.findViewById(R.id.charge_area_name);
        areaDivideLine = rootView.findViewById(R.id.charge_area_divide_line);
        chargeDistanceLayout = rootView.findViewById(R.id.charge_distance_layout);
        chargeDistanceText = rootView.findViewById(R.id.charge_distance_text);
        distanceUnit = rootView.findViewById(R.id.charge_distance_unit);
    }

    @Override
    public void updateFacility(NavHighwayFacility facility, boolean isNear) {
        // A null facility or an uninflated view leaves the panel as it was.
        if (facility == null || context == null) {
            return;
        }
        // Near mode gives a 65dp tall panel, far mode 41dp; both values are converted to pixels
        // for the current density.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams)chargeLayout.getLayoutParams();
        if (layoutParams != null && context != null) {
            //根据远近改变面板高度
            layoutParams.height = DisplayUtils2.dpToPx(context, isNear ? 65f : 41f);
            chargeLayout.setLayoutParams(layoutParams);
        }
        int bgId = isNear ? R.drawable.didi_driver_navi_full_high_speed_charge_near_bg :
                R.drawable.didi_driver_navi_full_high_speed_charge_far_bg;
        // Background, frame line and icon each pick a top drawable in near mode and a bottom
        // drawable in far mode.
        chargeLayout.setBackground(context.getResources().getDrawable(bgId));

        int frameLineId = isNear ? R.drawable.didi_driver_navi_full_high_speed_frame_top_bg :
                R.drawable.didi_driver_navi_full_high_speed_frame_bottom_bg;
        areaAroundLine.setBackground(context.getResources().getDrawable(frameLineId));

        int iconBgId = isNear ? R.drawable.didi_driver_navi_full_charge_top_icon :
                R.drawable.didi_driver_navi_full_charge_bottom_icon;
        chargeIcon.setBackground(context.getResources().getDrawable(iconBgId));

        chargeAreaName.setText(facility.getFacilityName());
        // Far mode hides the name and the divider, so only the icon and distance stay visible.
        chargeAreaName.setVisibility(isNear ? View.VISIBLE :View.GONE);
        areaDivideLine.setVisibility(isNear ? View.VISIBLE : View.GONE);

        // Distance number and unit share one color, white when near, so they always match.
        int textColorId = isNear ? R.color.white :
                R.color.full_driver_nav_high_speed_text_bottom_color;
        chargeDistanceText.setTextColor(context.getResources().getColor(textColorId));
        distanceUnit.setTextColor(context.getResources().getColor(textColorId));
        // The facility's remaining distance is narrowed to int before it is formatted.
        setDistance((int) facility.getRemanenDistance());
        // Margins and text sizes are applied last, after the content and colors are set.
        setNearMode(isNear);
    }

    @Override
    public void setNearMode(boolean isNear) {
        if (context == null) {
            return;
        }
        // Near uses icon top margin 7dp and distance margins bottom 2dp, left 7dp. Far uses 12dp,
        // 6dp and 31dp.
        RelativeLayout.LayoutParams iconParams = (LayoutParams) chargeIcon.getLayoutParams();
        RelativeLayout.LayoutParams chargeDistanceParams = (LayoutParams) chargeDistanceLayout.getLayoutParams();

        iconParams.topMargin = DisplayUtils2.dpToPx(context, isNear ? 7f : 12f);
        chargeDistanceParams.bottomMargin = DisplayUtils2.dpToPx(context, isNear ? 2f : 6f);
        chargeDistanceParams.leftMargin = DisplayUtils2.dpToPx(context, isNear ? 7f : 31f);
        chargeIcon.setLayoutParams(iconParams);
        chargeDistanceLayout.setLayoutParams(chargeDistanceParams);

        // DIP units scale text with screen density but not with the user's font-size setting. Near
        // is 26/14, far is 20/9.
        chargeDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isNear ? 26f : 20f);
        distanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isNear ? 14f : 9f);
    }

    @Override
    public void setDistance(int distance) {
        // Number and unit come from two separate DisplayUtils2 calls on the same integer, so both
        // follow the same distance.
        chargeDistanceText.setText(DisplayUtils2.formatDistance(distance));
        distanceUnit.setText(DisplayUtils2.getDistanceUnit(distance));
    }
}
