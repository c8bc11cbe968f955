/*
 * Renders one highway service-area card for the full-screen navigation panel, in either a
 * near-zone or a far-zone style. The constructors inflate the panel layout into this view and keep
 * references to its children. updateFacility then builds the whole card from a NavHighwayFacility,
 * using the isNearZone flag to choose the height, backgrounds, colors and name visibility. It also
 * maps the facility's sub-kinds onto up to four icon slots, writes the distance, and finally calls
 * setNearMode to place the icon row and divider. setDistance can also be called on its own to
 * refresh only the distance text and unit.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.navi.core.model.NavHighwayFacility;

import java.util.ArrayList;
import java.util.List;

/**
 * The int constants below are the facility sub-kind codes that updateServiceIcons matches in its
 * switch; the seven gas-station codes all share one icon.
 */
public class HighSpeedServiceView extends BaseHighSpeedView {
    /**
     * 服务区icon展示最多个数
     */
    private static final int maxIconCount = 4;

    /**
     * 停车场
     */
    private static final int parkingType = 1;

    /**
     * 餐饮
     */
    private static final int restaurantType = 2;

    /**
     * 超市
     */
    private static final int supermarketType = 3;

    /**
     * 卫生间
     */
    private static final int toiletType = 5;

    /**
     * 加油站
     */
    private static final int gasStationType20 = 20;

    /**
     * 加油站
     */
    private static final int gasStationType21 = 21;

    /**
     * 加油站
     */
    private static final int gasStationType22 = 22;

    /**
     * 加油站
     */
    private static final int gasStationType23 = 23;

    /**
     * 加油站
     */
    private static final int gasStationType24 = 24;

    /**
     * 加油站
     */
    private static final int gasStationType25 = 25;

    /**
     * 加油站
     */
    private static final int gasStationType26 = 26;

    /**
     * 车辆充电(降级)
     */
    private static final int chargingFallbackType = 18;

    /**
     * 车辆充电
     */
    private static final int chargingType = 19;

    private Context context;

    private ViewGroup serviceLayout;

    private ViewGroup iconLayout;

    private ImageView firstIcon;

    private ImageView secondIcon;

    private ImageView thirdIcon;

    private ImageView fourthIcon;

    private View aroundLine;

    private View divideLine;

    private TextView areaNameText;

    private ViewGroup distanceLayout;

    private TextView distanceText;

    private TextView distanceUnitText;

    /**
     * Holds the four icon slots in a fixed order: entry i of the facility's sub-kind list is drawn
     * into slot i, so the size of this list caps how many icons can appear.
     */
    private final List<ImageView> iconViews = new ArrayList<ImageView>();

    public HighSpeedServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain down to this one, so the layout is inflated exactly once
        // whichever constructor is used.
        initViews(context);
    }

    public HighSpeedServiceView(Context context) {
        this(context, null);
    }

    public HighSpeedServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        if (context == null) {
            return;
        }

        // This is set only after the null check, so with a null context every view field stays
        // null and the context test makes updateFacility, setNearMode and updateServiceIcons
        // return early.
        this.context = context;

        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search the view itself.
        View layout = inflate(context, R.layout.didi_driver_nav_full_high_speed_service_panel, this);
        serviceLayout = layout.findViewById(R.id.high_speed_service_layout);
        iconLayout = layout.findViewById(R.id.high_speed_service_icon_layout);
        firstIcon = layout.findViewById(R.id.first_icon);
        secondIcon = layout.findViewById(R.id.second_icon);
        thirdIcon = layout.findViewById(R.id.third_icon);
        fourthIcon = layout.findViewById(R.id.fourth_icon);
        aroundLine = layout.findViewById(R.id.service_area_around_line);
        divideLine = layout.findViewById(R.id.service_area_divide_line);
        areaNameText = layout.findViewById(R.id.service_area_name);
        distanceLayout = layout.findViewById(R.id.service_distance_layout);
        distanceText = layout.findViewById(R.id.service_distance_text);
        distanceUnitText = layout.findViewById(R.id.service_distance_unit);

        // The order of these adds decides which slot gets which sub-kind: the first sub-kind goes
        // to firstIcon, the second to secondIcon, and so on.
        iconViews.add(firstIcon);
        iconViews.add(secondIcon);
        iconViews.add(thirdIcon);
        iconViews.add(fourthIcon);
    }

    /**
     * 更新服务区
     *
     * @param facility 服务区信息
     * @param isNearZone 是否为近处服务区
     */
    @Override
    public void updateFacility(NavHighwayFacility facility, boolean isNearZone) {
        // A null facility changes nothing, so the card keeps whatever it showed before.
        if (facility == null || context == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) serviceLayout.getLayoutParams();
        if (lp != null && context != null) {
            // The near card is 89dp tall because it also shows the area name; the far card is
            // 70dp.
            lp.height = DisplayUtils2.dp2px(context, isNearZone ? 89 : 70);
            serviceLayout.setLayoutParams(lp);
        }

        // 服务区背景
        Drawable serviceAreaBg = context.getResources().getDrawable(isNearZone
                ? R.drawable.didi_driver_navi_full_high_speed_service_near_bg
                : R.drawable.didi_driver_navi_full_high_speed_service_far_bg);
        serviceLayout.setBackground(serviceAreaBg);

        // 围绕在服务区icon旁边的细线
        int aroundLineBgRes = isNearZone
                ? R.drawable.didi_driver_navi_full_high_speed_frame_top_bg
                : R.drawable.didi_driver_navi_full_high_speed_frame_bottom_bg;
        Drawable aroundLineBg = context.getResources().getDrawable(aroundLineBgRes);
        aroundLine.setBackground(aroundLineBg);

        // Icon drawables come in top (near) and bottom (far) variants, so switching modes redraws
        // every slot that matches a known sub-kind.
        updateServiceIcons(facility.getSubKinds(), isNearZone);

        // 服务区icon与服务区名字中间的分割线
        int lineRes = isNearZone
                ? R.color.full_driver_nav_high_speed_divide_line_top_bg
                : R.color.full_driver_nav_high_speed_divide_line_bottom_bg;
        divideLine.setBackgroundColor(context.getResources().getColor(lineRes));
        areaNameText.setText(facility.getFacilityName());
        // Only the near card shows the name; the far card shows just the icons and the distance.
        areaNameText.setVisibility(isNearZone ? VISIBLE : GONE);

        int textColor = isNearZone
                ? R.color.white : R.color.full_driver_nav_high_speed_text_bottom_color;
        distanceText.setTextColor(context.getResources().getColor(textColor));
        distanceUnitText.setTextColor(context.getResources().getColor(textColor));

        // The distance goes through setDistance so that the number and the unit come from the same
        // value.
        setDistance((int) facility.getRemanenDistance());

        // This runs last so the margins for the chosen mode are applied after the height and
        // backgrounds have been set.
        setNearMode(isNearZone);
    }

    @Override
    public void setNearMode(boolean isNearZone) {
        if (context == null) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconLayout.getLayoutParams();
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) divideLine.getLayoutParams();
        // Near mode gives 7dp and 31dp, far mode gives 12dp and 36dp, so the divider sits 24dp
        // below the top of the icon row in both modes.
        params.topMargin = DisplayUtils2.dp2px(context, isNearZone ? 7 : 12);
        dividerParams.topMargin = DisplayUtils2.dp2px(context, isNearZone ? 31 : 36);

        iconLayout.setLayoutParams(params);
        divideLine.setLayoutParams(dividerParams);
    }

    @Override
    public void setDistance(int distance) {
        // The number and the unit are formatted separately from the same int, so they must always
        // be updated together to stay consistent.
        distanceText.setText(DisplayUtils2.formatDistance(distance));
        distanceUnitText.setText(DisplayUtils2.formatDistanceUnit(distance));
    }

    /**
     * 按顺序把服务设施图标设置到icon位上，超出icon位数量的忽略
     *
     * @param iconData 服务设施类型列表
     * @param isNearZone 是否为近处服务区
     */
    private void updateServiceIcons(List<Integer> iconData, boolean isNearZone) {
        if (context == null) {
            return;
        }

        int index = 0;
        int iconRes;
        // Example: sub-kinds [2, 21, 5, 1, 3] in near mode fill the four slots with restaurant,
        // gas station, toilet and parking, while the fifth entry (3, supermarket) reaches index 5
        // and is skipped by the size check.
        for (int data : iconData) {
            iconRes = 0;
            // The index is incremented before the switch, so it is 1-based: the first entry has
            // index 1 and is drawn into list position 0.
            index ++;
            switch (data) {
                case parkingType: // 停车场
                    iconRes = isNearZone ?
                            R.drawable.didi_driver_navi_full_parking_top_icon
                            : R.drawable.didi_driver_navi_full_parking_bottom_icon;
                    break;
                case restaurantType: // 餐厅
                    iconRes = isNearZone ?
                            R.drawable.didi_driver_navi_full_restaurant_top_icon
                            : R.drawable.didi_driver_navi_full_restaurant_bottom_icon;
                    break;
                case supermarketType: // 超市
                    iconRes = isNearZone ?
                            R.drawable.didi_driver_navi_full_supermarket_top_icon
                            : R.drawable.didi_driver_navi_full_supermarket_bottom_icon;
                    break;
                case gasStationType20:
                case gasStationType21:
                case gasStationType22:
                case gasStationType23:
                case gasStationType24:
                case gasStationType25:
                case gasStationType26:
                    iconRes = isNearZone ?
                            R.drawable.didi_driver_navi_full_gas_station_top_icon
                            : R.drawable.didi_driver_navi_full_gas_station_bottom_icon;
                    break;
                case toiletType: // 卫生间
                    iconRes = isNearZone ?
                            R.drawable.didi_driver_navi_full_toilet_top_icon
                            : R.drawable.didi_driver_navi_full_toilet_bottom_icon;
                    break;
                case chargingType: // 充电
                    iconRes = isNearZone ?
                            R.drawable.didi_driver_navi_full_charging_top_icon
                            : R.drawable.didi_driver_navi_full_charging_bottom_icon;
                    break;
                default:
                    break;
            }
            // Entries past the fourth slot are dropped, and any type without a case leaves iconRes
            // at 0, so no drawable is set for it.
            if (index > 0 && index <= iconViews.size() && iconRes > 0) {
                iconViews.get(index - 1).setBackground(context.getResources().getDrawable(iconRes));
            }
        }
    }
}
